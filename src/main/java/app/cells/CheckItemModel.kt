package app.cells

/**
 * A desk row's holder as its binding's item model: the target of the row's click.
 */
interface CheckItemModel
