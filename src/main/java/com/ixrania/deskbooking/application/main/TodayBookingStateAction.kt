/*
 * Completion step for a delete, check-in or release action on today's bookings, chosen by variant
 * 0, 1 or any other value. Each branch clears presenter.actionTask and pops its own transient
 * state if it is on top of presenter.viewStates. The last two branches then re-show a
 * BookingsViewState2 if one is now exposed. While a FragmentTodayBookings view is attached, each
 * branch shows an accessible message built from the booking's location and desk names.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Action
import app.ui.state.ScreenMarker

class TodayBookingStateAction(
    presenter: AndroidTodayBookingPresenter,
    viewState: ScreenMarker,
    val variant: Int
) : Action {

    val presenter: AndroidTodayBookingPresenter = presenter
    val viewState: ScreenMarker = viewState

    /**
     * viewState must be the state type of the chosen branch: DeletingBookingViewState,
     * CheckInBookingViewState or ReleaseBookingViewState3. Otherwise the cast inside the view
     * block throws ClassCastException. With no view attached, that cast is never reached.
     */
    override fun run() {
        when (variant) {
            0 -> {
                // Cleared before any view work, so the presenter drops the finished task even when
                // no view is attached.
                presenter.actionTask.set(null)
                presenter.viewStates.apply {
                    // The emptiness check comes before peek, and the type check means only the
                    // deleting state is popped, never the screen beneath it.
                    if (!isEmpty() && peek() is DeletingBookingViewState) {
                        pop()
                    }
                }
                (presenter.view as FragmentTodayBookings?)?.let { fragment ->
                    (viewState as DeletingBookingViewState).booking.let {
                        val location = it.floor.group.wsType.location
                        // Falls back to the workspace type name when the location has none
                        val locationName =
                            if (location.name.isNotEmpty()) location.name else it.wsTypeName
                        // The format string takes two arguments: the location name (or the
                        // wsTypeName fallback), then the desk name.
                        val text =
                            presenter.context.getString(
                                2131951886,
                                locationName,
                                it.deskName
                            )
                        val alertMessage =
                            presenter.context.getString(2131951728)
                        fragment.showAccessibleMessage(text, alertMessage)
                    }

                }
            }

            1 -> {
                presenter.actionTask.set(null)
                presenter.viewStates.apply {
                    // Same pop rule as in the delete branch, applied to the check-in state.
                    if (!isEmpty() && peek() is CheckInBookingViewState) {
                        pop()
                    }
                }

                // The state now on top decides what is redrawn. Only a BookingsViewState2 is
                // re-shown, unchanged. Any other state, or an empty stack, leaves the screen as it
                // is here.
                val secondLocation = if (presenter.viewStates.isEmpty()) {
                    null
                } else {
                    presenter.viewStates.peek()
                }

                if (secondLocation is BookingsViewState2) {
                    presenter.showViewState(presenter.viewStates.peek())
                }
                (presenter.view as FragmentTodayBookings?)?.let { fragment ->
                    (viewState as CheckInBookingViewState).booking.let {
                        val location = it.floor.group.wsType.location
                        val locationName =
                            if (location.name.isNotEmpty()) location.name else it.wsTypeName
                        val text =
                            presenter.context.getString(
                                2131952173,
                                locationName,
                                it.deskName
                            )
                        val alertMessage =
                            presenter.context.getString(2131951796)
                        fragment.showAccessibleMessage(text, alertMessage)
                    }

                }
            }

            else -> {
                presenter.actionTask.set(null)
                presenter.viewStates.apply {
                    // Same pop rule again, applied to the release state.
                    if (!isEmpty() && peek() is ReleaseBookingViewState3) {
                        pop()
                    }
                }

                if (presenter.viewStates.isNotEmpty()) {
                    presenter.viewStates.peek()
                }

                val secondLocation = if (presenter.viewStates.isEmpty()) {
                    null
                } else {
                    presenter.viewStates.peek()
                }

                if (secondLocation is BookingsViewState2) {
                    // Shown as a copy with showProgress false, so the revealed list is not left in a
                    // loading state.
                    presenter.showViewState(secondLocation.copy(showProgress = false))
                }

                (presenter.view as FragmentTodayBookings?)?.let { fragment ->
                    (viewState as ReleaseBookingViewState3).booking.let {
                        val location = it.floor.group.wsType.location
                        val locationName =
                            if (location.name.isNotEmpty()) location.name else it.wsTypeName
                        // Same location-name fallback and argument order as in the other branches.
                        // Only the string resources differ.
                        val text =
                            presenter.context.getString(
                                2131952174,
                                locationName,
                                it.deskName
                            )
                        val alertMessage =
                            presenter.context.getString(2131951795)
                        fragment.showAccessibleMessage(text, alertMessage)
                    }

                }
            }
        }
    }
}
