/*
 * Reacts to floor-plan clicks with one of three actions picked by the action code: 0 pushes a
 * NorteVexDeclinedViewState, 1 pushes a NorteVexAcceptViewState, and any other value pushes a
 * NorteVexDeleteViewState. Each new state is placed over the NorteVexViewState found on top of the
 * presenter's view stack and then rendered. Each action is dropped while its own observers on the
 * presenter report isRunning. Action 1 also picks the current user's reserved desk to pass into
 * the accept state.
 */
package com.ixrania.deskbooking.application.main

import android.view.View
import com.ixrania.condeco.domain.NorteVexDesk
import app.model.SampleData

class NorteVexFloorPlanClickListener(
    val fragment: FragmentNorteVexFloorPlan,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The fragment's presenter must be a DeskBookingPresenter, or this cast throws
                // ClassCastException; the same holds in the other two branches.
                val presenter = fragment.presenter as DeskBookingPresenter
                // Clicks are ignored while the decline request runs, so a repeated tap cannot stack a
                // second dialog state.
                if (!presenter.norteVexObservers.isRunning) {
                    val stack = presenter.viewStack
                    // Nothing happens unless the top of the stack is a NorteVexViewState.
                    val state = if (stack.isNotEmpty() && stack.peek() is NorteVexViewState) {
                        stack.peek() as NorteVexViewState
                    } else {
                        null
                    }
                    if (state != null) {
                        // The NorteVexViewState stays beneath the pushed state, so popping the new
                        // one brings it back to the top; renderState then receives the pushed
                        // state through peek.
                        stack.push(NorteVexDeclinedViewState(state.norteVexRecords))
                        presenter.renderState(stack.peek())
                    }
                }
            }
            1 -> {
                val presenter = fragment.presenter as DeskBookingPresenter
                if (!presenter.deskObservers.isRunning) {
                    val stack = presenter.viewStack
                    val state = if (stack.isNotEmpty() && stack.peek() is NorteVexViewState) {
                        stack.peek() as NorteVexViewState
                    } else {
                        null
                    }
                    if (state != null) {
                        // No match falls back to the empty desk.
                        val records = state.norteVexRecords
                        // First of the current user's own reserved desks, when the reserved desks lie on the team day's floor
                        val userId = records.inviteesRecords.firstOrNull { it.isCurrentUser }?.userId
                        val desk = (state.norteVexDesks.reservedDeskList as Iterable<NorteVexDesk>)
                            .firstOrNull { it.userId == "$userId" && state.norteVexDesks.floorNum == records.norteVexSpaceFloor }
                        stack.push(NorteVexAcceptViewState(records, desk ?: SampleData.emptyNorteVexDesk))
                        presenter.renderState(stack.peek())
                    }
                }
            }
            else -> {
                val presenter = fragment.presenter as DeskBookingPresenter
                if (!presenter.bookingObservers.isRunning) {
                    val stack = presenter.viewStack
                    val state = if (stack.isNotEmpty() && stack.peek() is NorteVexViewState) {
                        stack.peek() as NorteVexViewState
                    } else {
                        null
                    }
                    if (state != null) {
                        stack.push(NorteVexDeleteViewState(state.norteVexRecords))
                        presenter.renderState(stack.peek())
                    }
                }
            }
        }
    }
}
