/*
 * Turns a booking-type tag into a presenter action: the fragment is used as a TiFragment, and the
 * object from view.s.a() is cast to SearchWorkspacePresenter before one of two fixed actions is
 * dispatched.
 */
package com.ixrania.deskbooking.application.main

import net.grandcentrix.thirtyinch.TiFragment
import app.ui.state.OnBookForColleagueAction
import app.ui.state.OnBookForYourselfAction

class BookingTypeSelector(val fragment: FragmentSearchWorkspace) {

    /**
     * Only "book_for_yourself" and "book_for_colleague" dispatch anything; any other tag does
     * nothing.
     */
    fun selectBookingType(tag: String) {
        val view: TiFragment<*, *> = fragment
        if (tag == "book_for_yourself") {
            (view.s.a() as SearchWorkspacePresenter).dispatch(OnBookForYourselfAction.instance)
        } else if (tag == "book_for_colleague") {
            (view.s.a() as SearchWorkspacePresenter).dispatch(OnBookForColleagueAction.instance)
        }
    }
}
