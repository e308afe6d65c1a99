/*
 * Handles a failed today-booking operation for the presenter, with caseIndex choosing which task
 * reference and which pending view state to clear. Both branches clear their task reference. They
 * pop the matching state off the presenter's viewStates stack only when it is on top, and they
 * finish by passing the error to handleError.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.deskbooking.R
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.CancellationException
import app.ui.state.TeamEffect

class TodayBookingErrorHandler(
    val owner: AndroidTodayBookingPresenter,
    val view: TeamEffect,
    val caseIndex: Int
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        val viewStates = owner.viewStates
        when (caseIndex) {
            // Cases 0 and 1 clean up an UpdateRecordViewState; every other case cleans up the
            // delete, check-in or release state of the failed booking action.
            0, 1 -> {
                // Checking for an empty stack before peek avoids an exception, and the type check
                // keeps an unrelated state from being popped.
                if (!viewStates.isEmpty() && viewStates.peek() is UpdateRecordViewState) {
                    viewStates.pop()
                }
                (view as FragmentTodayBookings).dismissProgress()
                owner.attendanceTask.set(null)
                owner.handleError(error)
            }

            else -> {
                owner.actionTask.set(null)
                if (!viewStates.isEmpty() && (viewStates.peek() is DeletingBookingViewState || viewStates.peek() is CheckInBookingViewState || viewStates.peek() is ReleaseBookingViewState3)) {
                    viewStates.pop()
                }
                // A cancelled action also shows a cancellation message before the general error
                // handling runs.
                if (error is CancellationException) {
                    (view as FragmentTodayBookings).showMessage(owner.context.getString(R.string.book_new_desk_booking_cancelled))
                }
                owner.handleError(error)
            }
        }
    }
}
