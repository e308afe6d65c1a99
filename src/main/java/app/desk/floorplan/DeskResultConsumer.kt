package app.desk.floorplan

import app.cells.base.AdapterListUpdateCallback
import app.cells.base.BaseMultiTypeAdapter
import app.data.mapping.RequestResult
import app.databinding.WorkspaceListBinding
import io.reactivex.rxjava3.functions.Consumer

/**
 * Applies a diff computed off the list: it clears the reported error, swaps in the new list, then
 * dispatches the changes. Both type values follow the same steps.
 */
class DeskResultConsumer(
    adapter: DeskSparseArrayList,
    newList: ArrayList<Any?>,
    binding: WorkspaceListBinding,
    type: Int
) : Consumer<Any?> {
    val adapter: DeskSparseArrayList = adapter
    val newList: ArrayList<Any?> = newList
    val binding: WorkspaceListBinding = binding
    val type: Int = type

    fun applyDiff(result: RequestResult) {
        if (type != 0) {
            ErrorReporter.getInstance().setError(null)
            val adapter: BaseMultiTypeAdapter = adapter
            adapter.setData(newList)
            val recyclerView = binding.list
            result.dispatchTo(AdapterListUpdateCallback(recyclerView, adapter))
            return
        }
        ErrorReporter.getInstance().setError(null)
        val adapter: BaseMultiTypeAdapter = adapter
        // The data is replaced before dispatch, so the change notifications describe newList.
        adapter.setData(newList)
        val recyclerView = binding.list
        result.dispatchTo(AdapterListUpdateCallback(recyclerView, adapter))
    }

    override fun accept(result: Any?) {
        if (type != 0) {
            // The result must be a RequestResult, or the cast throws ClassCastException.
            applyDiff(result as RequestResult)
            return
        }
        applyDiff(result as RequestResult)
    }
}
