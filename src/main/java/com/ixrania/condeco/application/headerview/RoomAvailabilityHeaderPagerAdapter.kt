/*
 * Builds the text shown in a room availability header pager and holds the entries it is built
 * from. The public items list backs getCount and getItem. itemMapper turns each entry into a
 * spannable: the room name with a capacity icon and the capacity number, plus a star on the first
 * character when the room is favoured. No page views are ever created, so the pager supplies items
 * and counts but no views.
 */
package com.ixrania.condeco.application.headerview

import com.bumptech.glide.d_2
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.headerview.pager.ItemSource
import com.ixrania.condeco.R
import app.model.RoomUnavailabilities

class RoomAvailabilityHeaderPagerAdapter(private val context: Context, searchTerm: String) : PagerAdapter(), ItemSource<RoomUnavailabilities> {
    val items = mutableListOf<RoomUnavailabilities>()

    /**
     * Casts its argument, so anything other than a RoomUnavailabilities throws a
     * ClassCastException.
     */
    override val itemMapper: (Any?) -> Any? get() = { getFormatter()(it as RoomUnavailabilities) }

    fun getFormatter(): (RoomUnavailabilities) -> CharSequence {
        return {
            val room = it.room
            val fav = room?.favoured == true
            val roomName = room?.name ?: ""
            // For a room named Oak with capacity 8, "  Oak " has lastIndex 5, the trailing space,
            // which takes the capacity icon; appending gives "  Oak 8".
            SpannableStringBuilder("  $roomName ").also { st ->
                val height = context.resources.getDimension(R.dimen.booking_room_name_icon_height)
                // The span is added only when this call returns non-null, so a null result leaves
                // a plain space before the number.
                d_2.k(context, R.drawable.ic_icon_capacity, height)
                        ?.let { st.setSpan(ImageSpan(it), st.lastIndex, st.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
                st.append(it.room?.capacity.toString())

                // The star span covers index 0, one of the two leading spaces, so the name is
                // never overwritten.
                if (fav) {
                    val height2 = context.resources.getDimension(R.dimen.icon_size_small)
                    val drawable = d_2.k(context, R.drawable.ic_star, height2)

                    if (drawable != null) {
                        st.setSpan(ImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // No views are created for pages; false never matches a view
        return false
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {}

    /**
     * Always false here, because instantiateItem returns false rather than a View.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = (view === `object`)

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): RoomUnavailabilities = items[position]
}
