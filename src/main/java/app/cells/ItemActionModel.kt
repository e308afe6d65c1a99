package app.cells

/**
 * A colleague row's holder as its binding's action model: the target of the row's click.
 */
interface ItemActionModel
