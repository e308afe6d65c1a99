package app.cells

/**
 * An attendance row's holder as its binding's click handler: the click listener's target.
 */
interface ClickAction
