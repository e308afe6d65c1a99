package com.ixrania.condeco.application.headerview

import drawables.DrawableUtils
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import spans.SpanUtils
import com.ixrania.condeco.R
import app.model.RoomUnavailabilities

class RoomAvailabilityHeaderPagerAdapter(private val context: Context, searchTerm: String) : PagerAdapter(), Header.Adapter {
    private val items = mutableListOf<RoomUnavailabilities>()

    override fun getFormatter(): (RoomUnavailabilities) -> CharSequence {
        return {
            val room = it.room
            val fav = room?.favourite == true
            val roomName = room?.name ?: ""
            SpannableStringBuilder("  $roomName ").also { st ->
                val height = context.resources.getDimension(R.dimen.booking_room_name_icon_height)
                DrawableUtils.loadDrawable(context, R.drawable.ic_icon_capacity, height)
                        ?.let { st.setSpan(ImageSpan(it), st.lastIndex, st.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
                st.append(it.room?.capacity.toString())

                if (fav) {
                    val height2 = context.resources.getDimension(R.dimen.icon_size_small)
                    val drawable = DrawableUtils.loadDrawable(context, R.drawable.ic_star, height2)

                    if (drawable != null) {
                        SpanUtils.applyDrawableSpan(drawable, st, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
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

    override fun isViewFromObject(view: View, `object`: Any): Boolean = (view === `object`)

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]
}
