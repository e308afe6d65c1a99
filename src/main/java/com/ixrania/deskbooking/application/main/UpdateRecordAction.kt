/*
 * Runs when an attendance record update finishes. It clears the presenter's pending task, pops the
 * update view state, hides the fragment's progress and reports the attendance type to a parent
 * MainScreenController.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Action
import app.ui.state.TeamEffect
import app.ui.state.ViewState
import utils.FragmentUtils

class UpdateRecordAction(
    private val presenter: AndroidTodayBookingPresenter,
    private val view: TeamEffect,
    private val viewState: ViewState,
    private val type: Int,
) : Action {

    override fun run() {
        presenter.attendanceTask.set(null)
        val stack = presenter.viewStates
        // Drops the pending update state now that the update has finished
        if (stack.isNotEmpty() && stack.peek() is UpdateRecordViewState) {
            // Only a top UpdateRecordViewState is removed, and other states stay on the stack.
            stack.pop() as UpdateRecordViewState
        }
        // view must be a FragmentTodayBookings and viewState an UpdateRecordViewState, or these
        // casts throw after the stack has already changed.
        val viewI = view as FragmentTodayBookings
        viewI.dismissProgress()
        var attendanceType = (viewState as UpdateRecordViewState).attendanceType
        val controller = FragmentUtils.findParent(viewI, MainScreenController::class)
        // When no MainScreenController parent is found, the change is not reported.
        controller?.onAttendanceChanged(attendanceType)
    }
}
