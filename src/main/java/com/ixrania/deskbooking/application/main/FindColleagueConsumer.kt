package com.ixrania.deskbooking.application.main

import app.logging.AppLogger
import io.reactivex.rxjava3.functions.Consumer

/** Kind 2: clearing the recent colleagues failed; the request is released and the error logged. */
class FindColleagueConsumer(private val presenter: AndroidFindColleaguePresenter, private val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        presenter.leaseDisposables.set(null)
        AppLogger.error("FindColleague", "Failed to clear the recent colleagues.", error)
    }
}
