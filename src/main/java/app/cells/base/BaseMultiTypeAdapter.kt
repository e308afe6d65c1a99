/*
 * Drives a recycler view with several cell types. Each item reports its own view type, a factory
 * registered under that type builds the holder, and the holder binds the item at its position.
 */
package app.cells.base

import android.util.SparseArray
import androidx.recyclerview.widget.RecyclerView
import app.data.mapping.RecyclerAdapterBase
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ViewRegion

abstract class BaseMultiTypeAdapter constructor(private val viewHolderCreator: SparseArray<ViewHolderFactory>,
                                                dataList: ArrayList<CellItem>) : RecyclerAdapterBase() {

    /**
     * This is the same list object as dataList, not a copy, so changes made through either
     * reference show up in the count and in binding.
     */
    val items: MutableList<CellItem> = dataList

    /**
     * The callback handed to every view holder created by this adapter.
     */
    var viewTypes: CellCallback? = null

    fun setData(data: Collection<CellItem>) {
        this.items.clear()
        this.items.addAll(data)
    }

    override final fun getItemViewType(position: Int): Int = items[position].getViewType()

    override final fun getItemCount(): Int = items.size

    override final fun onBindViewHolder(holder: ViewRegion, position: Int) {
        (holder as BaseViewHolder).bindData(checkNotNull(items.getOrNull(position)) { "Failed to find get view data to bind for position: $position" })
    }

    /**
     * Payloads are ignored, so a partial change still rebinds the whole item. A position past the
     * end throws IllegalStateException.
     */
    override final fun onBindViewHolderWithPayloads(holder: ViewRegion, position: Int, payloads: List<Any>) {
        (holder as BaseViewHolder).bindData(checkNotNull(items.getOrNull(position)) { "Failed to find get view data to bind for position: $position" })
    }

    /**
     * A view type with no registered factory throws here. Each new holder gets whatever viewTypes
     * callback is set at that moment.
     */
    override final fun onCreateViewHolder(parent: RecyclerView, viewType: Int): ViewRegion =
            checkNotNull(viewHolderCreator.get(viewType)) { "Recycler view holder could not be inflated." }.run {
                createViewHolder(parent, viewTypes)
            }
}
