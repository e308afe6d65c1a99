package app.ui.listeners

import mvp.MvpView

/**
 * The booking details screen as its presenter sees it; the listeners reach the rest through
 * FragmentViewEditBooking.
 */
interface EditBookingView : MvpView {
    fun notifyBookingChanged()
}
