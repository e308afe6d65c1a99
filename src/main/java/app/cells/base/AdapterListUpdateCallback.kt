/*
 * Forwards each of the four ListUpdateCallback events, arguments unchanged, to the matching
 * dispatch function along with the recycler view and adapter.
 */
package app.cells.base

import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.data.mapping.RecyclerAdapterBase
import app.diff.dispatchChanged
import app.diff.dispatchInserted
import app.diff.dispatchMoved
import app.diff.dispatchRemoved

/**
 * Keeps only the two references and no other state, so one instance can receive the results of any
 * number of diffs for the same view.
 */
class AdapterListUpdateCallback(private val recyclerView: RecyclerView, adapter: BaseMultiTypeAdapter) : ListUpdateCallback {

    private val adapter: RecyclerAdapterBase = adapter

    override fun onChanged(position: Int, count: Int, payload: Any?) = dispatchChanged(recyclerView, adapter, position, count, payload)

    override fun onInserted(position: Int, count: Int) = dispatchInserted(recyclerView, adapter, position, count)

    override fun onMoved(fromPosition: Int, toPosition: Int) = dispatchMoved(recyclerView, adapter, fromPosition, toPosition)

    override fun onRemoved(position: Int, count: Int) = dispatchRemoved(recyclerView, adapter, position, count)
}
