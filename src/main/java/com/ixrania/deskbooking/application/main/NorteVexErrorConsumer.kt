package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Consumer

class NorteVexErrorConsumer(val presenter: DeskBookingPresenter, val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        val viewStack = presenter.viewStack
        // kind selects the observers reset and the state popped: 0 means declined, 1 means accept,
        // any other value means delete. The stack is popped only when its top is exactly that
        // state, so other screens are left in place.
        when (kind) {
            0 -> {
                presenter.norteVexObservers.replace(null)
                if (viewStack.isNotEmpty() && viewStack.peek() is NorteVexDeclinedViewState) {
                    viewStack.pop() as NorteVexDeclinedViewState
                }
            }
            1 -> {
                presenter.deskObservers.replace(null)
                if (!viewStack.isEmpty() && viewStack.peek() is NorteVexAcceptViewState) {
                    viewStack.pop() as NorteVexAcceptViewState
                }
            }
            else -> {
                presenter.bookingObservers.replace(null)
                if (!viewStack.isEmpty() && viewStack.peek() is NorteVexDeleteViewState2) {
                    viewStack.pop() as NorteVexDeleteViewState2
                }
            }
        }
    }
}
