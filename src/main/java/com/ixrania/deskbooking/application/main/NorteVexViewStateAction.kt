package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Action

class NorteVexViewStateAction(
    val presenter: DeskBookingPresenter,
    val stateIndex: Int
) : Action {

    override fun run() {
        with(presenter) {
            // Index 0 clears the declined state, 1 the accept state, and any other value the
            // delete state. Each branch first clears its observers.
            when (stateIndex) {
                0 -> {
                    norteVexObservers.replace(null)
                    // Pops only when the matching state is on top; otherwise the stack is left
                    // unchanged.
                    if (!viewStack.isEmpty() && viewStack.peek() is NorteVexDeclinedViewState) {
                        viewStack.pop() as NorteVexDeclinedViewState
                    }
                }
                1 -> {
                    deskObservers.replace(null)
                    if (!viewStack.isEmpty() && viewStack.peek() is NorteVexAcceptViewState) {
                        viewStack.pop() as NorteVexAcceptViewState
                    }
                }
                else -> {
                    bookingObservers.replace(null)
                    if (!viewStack.isEmpty() && viewStack.peek() is NorteVexDeleteViewState2) {
                        viewStack.pop() as NorteVexDeleteViewState2
                    }
                }
            }
        }
    }
}
