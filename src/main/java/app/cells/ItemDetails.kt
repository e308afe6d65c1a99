package app.cells

/**
 * A team row's holder as its binding's item model: the target of the row's clicks.
 */
interface ItemDetails
