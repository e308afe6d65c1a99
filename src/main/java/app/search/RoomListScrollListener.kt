package app.search

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrania.condeco.application.home.createbooking.FragmentListRooms
import app.databinding.FormBinding3
import app.data.mapping.AbstractScrollListener

/**
 * Asks the presenter for the next page when scrolling stops near the end of a list of at least 40
 * rows.
 */
class RoomListScrollListener(binding: FormBinding3, val fragment: FragmentListRooms) :
    AbstractScrollListener() {
    /**
     * The list must already have a LinearLayoutManager when this is constructed, or the cast
     * throws.
     */
    val layoutManager = binding.list.layoutManager as LinearLayoutManager

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val totalItemCount = layoutManager.itemCount
            val pastVisibleItems = layoutManager.findLastVisibleItemPosition()
            fragment.roomsScreen()?.apply {
                // With 50 rows, a last visible position of 40 loads the next page, while 39 does
                // not.
                if (totalItemCount >= 40 && pastVisibleItems >= totalItemCount - 10) {
                    (fragment.presenterProvider.get() as CreateBookingPresenter).loadNextPage()
                }
            }
        }
    }
}
