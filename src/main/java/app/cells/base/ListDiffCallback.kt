/*
 * Fixes the diff's old and new sizes to the sizes of the two given lists.
 */
package app.cells.base

import app.data.mapping.DiffUtils

abstract class ListDiffCallback(val oldList: List<*>, val newList: List<*>) : DiffUtils() {

    override final fun getNewListSize(): Int = newList.size
    override final fun getOldListSize(): Int = oldList.size
}
