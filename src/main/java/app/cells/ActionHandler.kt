package app.cells

/**
 * A floor choice row's holder as its binding's handler: the click listener's target.
 */
interface ActionHandler
