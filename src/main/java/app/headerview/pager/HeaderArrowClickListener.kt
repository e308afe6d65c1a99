/*
 * Moves the header's ViewPager one page when a navigation arrow is clicked, then refreshes the
 * header's navigation buttons. Nothing happens while the header has no pager.
 */
package app.headerview.pager

import android.view.View
import com.ixrania.condeco.application.headerview.Header

class HeaderArrowClickListener(
    val header: Header<*>,
    val direction: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 0 moves one page back, any other value one page forward
        when (direction) {
            0 -> {
                val viewPager = header.pager
                if (viewPager != null) {
                    val index = viewPager.currentItem - 1
                    // Going back stops at page 0, so a click on the first page leaves the pager
                    // where it is.
                    if (index >= 0) viewPager.setCurrentItem(index, true)
                    header.updateNavButtons(viewPager.currentItem - 1, viewPager)
                }

            }
            else -> {
                val viewPager = header.pager
                if (viewPager != null) {
                    val index = viewPager.currentItem + 1
                    // The move is skipped past the last page. A missing adapter counts as one
                    // page, which makes the limit 0. The index is passed on to updateNavButtons
                    // even when no move happened.
                    if (index <= (viewPager.adapter?.count ?: 1) - 1) viewPager.setCurrentItem(index, true)
                    header.updateNavButtons(index, viewPager)
                }
            }
        }

    }
}
