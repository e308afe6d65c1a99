package androidx.fragment.app

import androidx.activity.OnBackPressedCallback
import com.ixrania.deskbooking.application.main.AndroidMainPresenter
import com.ixrania.deskbooking.application.main.MainScreenController
import com.ixrania.deskbooking.application.main.passOnWhenHidden
import utils.FragmentUtils

/**
 * The back-press callback that the shrinker moved into this package, always enabled; kind names
 * the fragment it stands for: 1 FragmentCreateBooking, 2 FragmentViewEditBooking, 6 FragmentQrScanner, 10 FragmentWhoIsInDeskPlan. Back steps to
 * the main presenter's previous screen, as the main screens' BackPressCallback does.
 */
class N_2(val fragment: Fragment, val kind: Int) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // The booking details take it, hidden, from the web page opened over them when the page can't go back (WebViewFragment).
        val pageOver = kind == 2 && fragment.parentFragmentManager.findFragmentByTag("fragment_web_view")?.isVisible == true
        if (!pageOver && passOnWhenHidden(this, fragment)) return
        FragmentUtils.findListener(fragment, MainScreenController::class)?.run {
            // The create-booking screen left goes: a room search adds one only where none is (MainActivity.showSearchResults).
            if (kind == 1) FragmentUtils.removeFragments(activity.supportFragmentManager, listOf("new_search_result"))
            (activity.presenterHolder.get() as AndroidMainPresenter).showPreviousScreen()
        }
    }
}
