package app.cells.base

import androidx.recyclerview.widget.RecyclerView

/**
 * Makes the view holder of one view type.
 */
interface ViewHolderFactory {
    fun createViewHolder(parent: RecyclerView, callback: CellCallback?): BaseViewHolder
}
