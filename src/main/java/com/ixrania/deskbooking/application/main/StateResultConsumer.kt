package com.ixrania.deskbooking.application.main

import analytics.logError
import io.reactivex.rxjava3.functions.Consumer

/**
 * Ends the main screen's status request: kind 7 shows the presenter's current screen again once
 * the status is in, any other kind logs the request's error.
 */
class StateResultConsumer(private val kind: Int, private val view: Any?, private val presenter: AndroidMainPresenter) :
    Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            7 -> if (presenter.navigationStack.isNotEmpty()) presenter.showViewState(presenter.navigationStack.peek())
            else -> logError("AndroidMainPresenter", "Failed to load the status", value as Throwable)
        }
    }
}
