package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import results.ActionResult

/** The session's preferences as the answer of a bookings refresh request (BookingsPresenter.ensureBookingCurrent). */
class RefreshRequestMapper : Function<Any, ActionResult> {
    override fun apply(prefs: Any): ActionResult = ActionResult(prefs)

    companion object {
        val INSTANCE = RefreshRequestMapper()
    }
}
