/*
 * Keeps a Header in step with its ViewPager by listening for adapter swaps, adapter data changes
 * and page scrolling. Header.currentPage is shared state: -1 marks the bound headers as stale, and
 * onPageScrolled swaps items only once a real page is stored there. The scroll state recorded by
 * onPageScrollStateChanged gates onChanged, so data refreshes run only while the pager is idle.
 */
package app.headerview.pager

import android.database.DataSetObserver
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ixrania.condeco.application.headerview.Header

class HeaderPageChangeListener(val header: Header<*>) : DataSetObserver(), ViewPager.OnAdapterChangeListener, ViewPager.OnPageChangeListener {

    /**
     * Holds the last state reported by the pager. It starts at 0, which equals
     * ViewPager.SCROLL_STATE_IDLE.
     */
    var scrollState: Int = 0

    override fun onAdapterChanged(viewPager: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?) {
        header.changeAdapter(oldAdapter, newAdapter)

        if (header.pager != null) {
            val count = header.pager?.adapter?.count ?: 0
            // A current page beyond the new count falls back to 0: item 5 with three pages gives
            // index 0.
            val index = if (header.pager!!.currentItem < count) header.pager!!.currentItem else 0
            // Make sure the header gets updated once the new adapter is available.
            header.currentPage = -1
            header.updateHeaders(index)
            // Storing -1 first means setScrollOffset(0f) receives a value that differs from the
            // stored offset.
            header.scrollOffset = -1f

            header.setScrollOffset(0f)
        }
    }

    override fun onChanged() {
        // Changes that arrive mid-scroll are ignored, and the headers stay as they were bound.
        if (header.pager != null && scrollState == ViewPager.SCROLL_STATE_IDLE) {
            // If the pager has adapter data changes, force fetch the headers so they stay up to date

            header.currentPage = -1
            val count = header.pager?.adapter?.count ?: 0
            val index = if (header.pager!!.currentItem < count) header.pager!!.currentItem else 0
            header.updateHeaders(index)
            header.scrollOffset = -1f

            header.setScrollOffset(0f)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val currPage = header.currentPage
        // Rebinding happens only when the scrolled-to position differs from a stored page that is
        // not -1.
        if (position != currPage && currPage != -1) {
            // Swap the left and right header items.
            val tmp = header.leftItem
            header.leftItem = header.rightItem
            header.rightItem = tmp
            header.pager?.let { header.updateNavButtons(position, it) }
            val source = header.headerAdapter
            if (source != null) {
                // A negative position is clamped to 0 for the left item.
                header.leftItem?.let { header.bindHeaderItem(it, source.getItem(if (position >= 0) position else 0)) }
                header.rightItem?.let {
                    val adapter = source as PagerAdapter
                    // The right header shows the next page, clamped to the last one: with three
                    // pages and position 2 it binds item 2. The source must also be a
                    // PagerAdapter, or the cast throws.
                    header.bindHeaderItem(it, source.getItem(if (position + 1 > adapter.count - 1) adapter.count - 1 else position + 1))
                }
            }
            header.currentPage = position

        }

        // The offset is forwarded on every scroll callback, whether or not the items were swapped.
        header.setScrollOffset(positionOffset)
    }

    override fun onPageScrollStateChanged(state: Int) {
        scrollState = state
    }

    override fun onPageSelected(position: Int) {
    }
}
