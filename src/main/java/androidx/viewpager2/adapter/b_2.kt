package androidx.viewpager2.adapter

import androidx.viewpager2.widget.ViewPager2
import com.ixrania.deskbooking.application.main.FragmentBookingViewPager

/**
 * The app's page-change callback (not part of viewpager2; the shrinker moved it here). Kind 2
 * serves the bookings pager: new data reaches only the page shown, so a swipe that starts while
 * that page is refreshing ends its refresh indicator before the page is left.
 */
class b_2(val host: Any, val kind: Int) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        if (kind == 2 && state == ViewPager2.SCROLL_STATE_DRAGGING) {
            (host as FragmentBookingViewPager).stopCurrentRefresh(false)
        }
    }
}
