package com.ixrania.deskbooking.application.main

import analytics.logError
import io.reactivex.rxjava3.functions.Consumer

/**
 * Ends the main presenter's bookings reload after a booking; [kind] picks the outcome. Kind 18:
 * the bookings were stored, the top screen is shown again with them. Kind 19: the reload failed
 * and is logged; the screen stays as it is.
 */
class MainConsumer(val presenter: AndroidMainPresenter, val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        presenter.bookingsDisposable.value.replace(null)
        if (kind == 19) {
            logError("AndroidMainPresenter", "Failed to reload bookings.", value as Throwable)
        } else {
            presenter.refreshTodayBookings()
        }
    }
}
