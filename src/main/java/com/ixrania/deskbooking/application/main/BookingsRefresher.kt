/*
 * Handles a freshly loaded booking list. It first clears the presenter's action slot. Then, only
 * while a FragmentBookings view is attached, it stores the list in the stacked view state, renders
 * that state and shows a message.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Consumer
import app.model.RoomBooking

class BookingsRefresher(
    presenter: BookingsPresenter,
    viewStateStackPosition: Int,
    viewState: BookingsViewState,
    variant: Int
) : Consumer<List<RoomBooking>> {
    val presenter = presenter
    val viewStateStackPosition = viewStateStackPosition
    val viewState = viewState
    val variant = variant
    override fun accept(bookings: List<RoomBooking>) {
        // Cleared before the view check, so the presenter's action slot is emptied even when no
        // view is attached.
        presenter.actionDisposables.set(null)
        val view: FragmentBookings? = presenter.view as FragmentBookings?
        view?.let {
            it.hideProgress()
            // The entry at the position fixed at construction is replaced by a copy in which only
            // roomBookings changes. With no view attached, the stack keeps the old list.
            presenter.viewStateStack[viewStateStackPosition] =
                viewState!!.copy(roomBookings = bookings)
            presenter.renderState(presenter.viewStateStack[viewStateStackPosition])
            // Each variant reports its own message once the list has been refreshed
            val alertMessage = presenter.context.getString(
                when (variant) {
                    0 -> 2131951732
                    1 -> 2131951733
                    else -> 2131951796
                }
            )
            it.showErrorSnackbar(alertMessage)
        }
    }
}
