/*
 * Runs as an RxJava Action when a booking check-in finishes, with caseIndex choosing the outcome.
 * Case 0 completes the subject first and then, if a view is attached, shows the success snackbar.
 * Any other value clears roomBookingLoader, marks the topmost floor-plan booking ReadyToRelease
 * and re-renders, completing the subject afterwards.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.deskbooking.R
import com.ixrania.condeco.domain.model.BookingStatus
import io.reactivex.rxjava3.functions.Action

class BookingCheckInAction(
    val owner: AndroidMainPresenter,
    val bookingCheckInSubject: io.reactivex.rxjava3.subjects.CompletableSubject,
    val caseIndex: Int
) : Action {
    override fun run() {
        when (caseIndex) {
            0 -> {
                bookingCheckInSubject.onComplete()
                // A null view means no screen is attached, so all UI work is skipped.
                val view = owner.view as MainActivity?
                if (view != null) {
                    view.dismissProgressDialog()
                    view.showSnackbar(owner.context.getString(R.string.booking_checkin_successful))
                }
            }
            else -> {
                owner.roomBookingLoader.set(null)
                val view = owner.view as MainActivity?
                if (view != null) {
                    view.dismissProgressDialog()
                    // Mark the booking of the topmost floor plan state as ready to release
                    val stack = owner.viewStack
                    // Searching from the end finds the most recently pushed floor-plan state, and
                    // -1 means there is none.
                    val index = stack.indexOfLast { it is BookDeskFloorPlanViewState }
                    if (index >= 0) {
                        val floorPlanState = stack[index] as BookDeskFloorPlanViewState
                        val booking = floorPlanState.booking.copy(status = BookingStatus.ReadyToRelease)
                        // The states are immutable, so the copied state replaces the stack entry
                        // in place.
                        stack[index] = floorPlanState.copy(booking = booking)
                        // This renders whatever the top of the stack is, which is the updated
                        // state only when it sits on top.
                        owner.render(stack.peek())
                    }
                }
                // The subject completes with or without a view, so subscribers finish either way.
                bookingCheckInSubject.onComplete()
            }
        }
    }
}
