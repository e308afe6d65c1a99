/*
 * Scroll listener that acts only when the list comes to rest. If the list holds at least 40 items
 * and the last visible one is within the final 10 positions, it calls reload(urlSuffix) on the
 * presenter from owner.s.a(), but only when hasMoreItems is false.
 */
package app.ui.listeners

import app.data.mapping.AbstractScrollListener
import app.databinding.RecyclerBindingBase
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking

/** Asks the presenter for more items once the list is scrolled close to its end. */
class ScrollLoadListener(
    binding: RecyclerBindingBase,
    val hasMoreItems: Boolean,
    val owner: FragmentViewEditBooking,
    val urlSuffix: Int,
) : AbstractScrollListener() {
    /**
     * The cast runs at construction, so the recycler must already have a LinearLayoutManager set.
     */
    val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val total = layoutManager.itemCount
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (total < 40) return
        // With 50 items, positions 40 and above pass this check and position 39 returns.
        if (lastVisible < total - 10) return
        if (!hasMoreItems) {
            val presenter = owner.s.a()
            presenter.reload(urlSuffix)
        }
    }
}
