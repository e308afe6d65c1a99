package app.search

import android.util.SparseArray
import app.R
import app.booking.model.SearchRoomFactory
import app.cells.LoadingFailedHolderFactory
import app.cells.base.CellCallback
import app.cells.base.CellItem
import app.cells.base.ViewHolderFactory

/**
 * The room lists' adapter (FragmentListRooms, FragmentViewEditBooking): room rows, section titles
 * and the loading row, each made by the factory of its view type. It is the BookingAdapter that
 * CallableTask kind 1 diffs by room.
 */
class RoomListAdapter : BookingAdapter(roomCells(), ArrayList<CellItem>()) {

    /** The rows' listener is the callback handed to every view holder. */
    var listener: CellCallback?
        get() = viewTypes
        set(value) {
            viewTypes = value
        }

    /** Replaces the rows without notifying; the caller dispatches the diff. */
    fun setData(data: List<Any>) = super.setData(data.map { it as CellItem })

    fun setItems(items: List<*>) = super.setData(items.map { it as CellItem })

    /** Replaces the rows and redraws the whole list. */
    fun submitItems(items: List<CellItem>) {
        super.setData(items)
        notifyDataSetChanged()
    }

    companion object {
        private fun roomCells(): SparseArray<ViewHolderFactory> = SparseArray<ViewHolderFactory>().apply {
            put(R.layout.layout_select_room_item, SearchRoomCellFactory)
            put(R.id.title_item_expanded, SearchRoomFactory)
            put(R.layout.loader, LoadingFailedHolderFactory)
        }
    }
}
