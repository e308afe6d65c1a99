/*
 * Applies a computed DiffUtil.DiffResult to the desk list. accept casts the incoming value and
 * hands it to applyDiff. applyDiff clears the error on ErrorReporter, replaces the adapter's data
 * with newList and dispatches the diff's updates to the recycler view's adapter.
 */
package app.desk.floorplan

import app.cells.base.AdapterListUpdateCallback
import app.cells.base.BaseMultiTypeAdapter
import app.cells.base.CellItem
import androidx.recyclerview.widget.DiffUtil
import app.databinding.WorkspaceListBinding
import io.reactivex.rxjava3.functions.Consumer

class DeskResultConsumer(
    adapter: DeskSparseArrayList,
    newList: ArrayList<CellItem>,
    binding: WorkspaceListBinding,
    type: Int
) : Consumer<Any> {
    val adapter: DeskSparseArrayList = adapter
    val newList: ArrayList<CellItem> = newList
    val binding: WorkspaceListBinding = binding
    val type: Int = type

    /**
     * Every type value takes the same steps. The data is set before dispatching so the update
     * callbacks describe the list the adapter now holds. The result must have been computed
     * between the adapter's previous items and newList, or the dispatched positions will not
     * match.
     */
    fun applyDiff(result: DiffUtil.DiffResult) {
        if (type != 0) {
            ErrorReporter.getInstance().setError(null)
            val adapter: BaseMultiTypeAdapter = adapter
            adapter.setData(newList)
            val recyclerView = binding.rvDeskList
            result.dispatchUpdatesTo(AdapterListUpdateCallback(recyclerView, adapter))
            return
        }
        ErrorReporter.getInstance().setError(null)
        val adapter: BaseMultiTypeAdapter = adapter
        adapter.setData(newList)
        val recyclerView = binding.rvDeskList
        result.dispatchUpdatesTo(AdapterListUpdateCallback(recyclerView, adapter))
    }

    override fun accept(result: Any) {
        if (type != 0) {
            // The result must be a DiffResult, or the cast throws ClassCastException.
            applyDiff(result as DiffUtil.DiffResult)
            return
        }
        applyDiff(result as DiffUtil.DiffResult)
    }
}
