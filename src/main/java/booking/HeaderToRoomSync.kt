package booking

import androidx.viewpager.widget.ViewPager

/** Moves the room pager to the page the header pager settles on. */
class HeaderToRoomSync(private val rooms: ViewPager) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        if (rooms.currentItem != position) rooms.currentItem = position
    }
}
