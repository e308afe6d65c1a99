/*
 * Applies a ready list diff to the room adapter and, when the list should stay at its end, scrolls
 * it there. The fragment's stored subscription is cleared first, then the new rooms are set, the
 * diff is dispatched through an adapter callback on the recycler view, and finally the scroll
 * position is checked.
 */
package app.ui.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import app.cells.base.AdapterListUpdateCallback
import app.databinding.RecyclerBindingBase
import androidx.recyclerview.widget.DiffUtil.DiffResult as ListDiff
import app.search.RoomListAdapter
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import io.reactivex.rxjava3.functions.Consumer

class BookingListConsumer(
    val fragment: FragmentViewEditBooking,
    val adapter: RoomListAdapter,
    val rooms: List<*>,
    val binding: RecyclerBindingBase,
    val atBottom: Boolean,
    val refresh: Boolean,
    val bookings: ArrayList<*>
) : Consumer<Any> {

    override fun accept(result: Any) {
        val diff = result as ListDiff
        fragment.subscriptions.set(null)
        // The new items go in before the diff is dispatched, so the change notifications describe
        // data the adapter already holds.
        adapter.setItems(rooms)
        diff.dispatchUpdatesTo(AdapterListUpdateCallback(binding.recyclerView, adapter))
        if (atBottom || refresh) {
            var rv = binding.recyclerView
            var lm = rv.layoutManager as LinearLayoutManager
            var last = lm.itemCount
            // Example: with 10 items, a last fully visible position of 8 or more triggers the
            // scroll. The target position is bookings.size, not the adapter's item count.
            var currentLast = lm.findLastCompletelyVisibleItemPosition()
            // Keep the list scrolled to the end when it was already near the end
            if (currentLast >= (last - 2)) rv.scrollToPosition(bookings.size)
        }
    }
}
