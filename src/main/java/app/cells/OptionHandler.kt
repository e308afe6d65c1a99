package app.cells

/**
 * A choice row's holder as its binding's item model: the click listener's target.
 */
interface OptionHandler
