/*
 * Computes a diff between the adapter's current items and newList by building an ItemDiffCallback
 * with third argument 2 and passing it to DiffUtils.calculateDiff. Both type branches do the same,
 * and the result is returned untyped as Any.
 */
package app.desk.floorplan

import app.cells.base.CellItem
import app.data.mapping.DiffUtils
import app.search.ItemDiffCallback
import java.util.concurrent.Callable

/**
 * Callable that computes the diff between the adapter's current items and a new list.
 */
class DeskListCallable(
    val adapter: DeskSparseArrayList,
    val newList: ArrayList<CellItem>,
    val type: Int
) : Callable<Any> {

    override fun call(): Any {
        when (type) {
            0 -> {
                val cb = ItemDiffCallback(adapter.items, newList, 2)
                return DiffUtils.calculateDiff(cb)
            }
            else -> {
                val cb = ItemDiffCallback(adapter.items, newList, 2)
                return DiffUtils.calculateDiff(cb)
            }
        }
    }
}
