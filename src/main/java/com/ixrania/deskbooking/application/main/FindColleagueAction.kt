package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Action

/**
 * Kind 0: the recent colleagues were cleared; the clear request is released. The screen's
 * recent-colleague stream follows the store, so it shows the empty list by itself.
 */
class FindColleagueAction(private val presenter: AndroidFindColleaguePresenter, private val kind: Int) : Action {
    override fun run() {
        presenter.leaseDisposables.set(null)
    }
}
