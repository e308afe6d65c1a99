package app.search

import app.databinding.FormBinding3
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrania.condeco.application.home.createbooking.FragmentListRooms
import io.reactivex.rxjava3.functions.Consumer
import androidx.recyclerview.widget.DiffUtil.DiffResult as RequestResult
import app.cells.base.AdapterListUpdateCallback

class RoomListConsumer(
    val defaultInt: FragmentListRooms,
    val default: RoomListAdapter,
    val value: List<Any>,
    val bundle: FormBinding3,
    val property: Boolean,
    val items: Boolean,
) : Consumer<RequestResult> {

    /**
     * The new list is installed before the diff is dispatched, so the adapter's items already
     * match the update callbacks.
     */
    override fun accept(result: RequestResult) {
        defaultInt.secondaryDisposables.replace(null)
        default.setData(value)
        result.dispatchUpdatesTo(AdapterListUpdateCallback(bundle.list, default))

        if (property || items) {
            val recyclerView = bundle.list
            val layoutManager = (recyclerView.getLayoutManager() as LinearLayoutManager)
            val total = layoutManager.itemCount
            // Scrolls only when one flag is set and the last fully visible item is within two of the
            // item count. For example, with 20 items, it must be 18 or more.
            if (layoutManager.findLastCompletelyVisibleItemPosition() >= total - 2) {
                recyclerView.scrollToPosition(value.size)
            }
        }
    }
}
