package booking

import androidx.viewpager.widget.ViewPager

/** Moves the header pager to the page the room pager settles on, when the room pager is the one paged. */
class RoomRowClickSync(private val header: ViewPager, private val rooms: ViewPager) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        if (header.currentItem != rooms.currentItem) header.currentItem = rooms.currentItem
    }
}
