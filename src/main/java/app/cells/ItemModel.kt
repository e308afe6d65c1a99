package app.cells

/**
 * A loading-failed row's holder as its binding's item model: the retry click's target.
 */
interface ItemModel
