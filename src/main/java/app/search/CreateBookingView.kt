package app.search

import mvp.MvpView

/**
 * The room search and booking screen as its presenter sees it; the callbacks reach the rest
 * through FragmentCreateBooking.
 */
interface CreateBookingView : MvpView
