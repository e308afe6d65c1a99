package app.cells.base

/**
 * One row of a multi-type list; its layout id is also its view type.
 */
interface CellItem {
    val layoutId: Int

    fun getViewType(): Int = layoutId
}
