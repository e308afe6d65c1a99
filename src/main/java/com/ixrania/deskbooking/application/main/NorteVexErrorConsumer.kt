package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Consumer

class NorteVexErrorConsumer(val presenter: DeskBookingPresenter, val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        val viewStack = presenter.mutableViewStack
        // kind selects the observers reset and the state popped: 0 means declined, 1 means accept,
        // any other value means delete. The stack is popped only when its top is exactly that
        // state, so other screens are left in place.
        when (kind) {
            0 -> {
                presenter.norteVexObservers.update(null)
                if (viewStack.isNotEmpty() && viewStack.peek() is AndroidNorteVexPlanPresenter.NorteVexDeclinedViewState) {
                    viewStack.pop() as AndroidNorteVexPlanPresenter.NorteVexDeclinedViewState
                }
            }
            1 -> {
                presenter.deskObservers.update(null)
                if (!viewStack.isEmpty() && viewStack.peek() is AndroidNorteVexPlanPresenter.NorteVexAcceptViewState) {
                    viewStack.pop() as AndroidNorteVexPlanPresenter.NorteVexAcceptViewState
                }
            }
            else -> {
                presenter.bookingObservers.update(null)
                if (!viewStack.isEmpty() && viewStack.peek() is AndroidNorteVexPlanPresenter.NorteVexDeleteViewState) {
                    viewStack.pop() as AndroidNorteVexPlanPresenter.NorteVexDeleteViewState
                }
            }
        }
    }
}
