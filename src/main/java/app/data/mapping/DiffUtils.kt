package app.data.mapping

import androidx.recyclerview.widget.DiffUtil

/**
 * Base of the app's diff callbacks: the change payload of a changed item is what getItem gives for
 * its position in the new list (none unless a callback says so).
 */
abstract class DiffUtils : DiffUtil.Callback() {

    open fun getItem(position: Int): Any? = null

    final override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? = getItem(newItemPosition)

    companion object {
        @JvmStatic
        fun calculateDiff(callback: DiffUtils): DiffUtil.DiffResult = DiffUtil.calculateDiff(callback)
    }
}
