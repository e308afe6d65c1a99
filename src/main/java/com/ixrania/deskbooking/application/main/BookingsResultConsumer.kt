package com.ixrania.deskbooking.application.main

import analytics.logError
import io.reactivex.rxjava3.functions.Consumer
import state.IdleState

/**
 * The consumers of the bookings refresh (BookingsRefresher2); kind selects one: 3 follows the
 * sync's states (a failed sync is shown), 4 shows the top screen again once the refresh has
 * started, 5 logs a failure of that step.
 */
class BookingsResultConsumer(private val presenter: AndroidMainPresenter, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            3 -> {
                val error = (value as? IdleState)?.error ?: return
                (presenter.view as MainActivity?)?.showErrorMessage(error.localizedMessage ?: error.javaClass.simpleName)
            }
            4 -> presenter.refreshTodayBookings()
            else -> logError("BookingsRefresher2", "Bookings refresh failed", value as Throwable)
        }
    }
}
