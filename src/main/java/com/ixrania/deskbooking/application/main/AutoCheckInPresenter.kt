package com.ixrania.deskbooking.application.main

import app.booking2.Injector
import app.model.Preferences
import app.ui.state.DismissAction
import io.reactivex.rxjava3.core.Observable
import mvp.BasePresenter
import schedulers.IoScheduler
import schedulers.MainScheduler

/**
 * The auto check-in prompt's presenter: once the prompt is attached it is shown, in its short form
 * when the user has answered it before (the stored repeat visit); when that can't be read, in full.
 */
class AutoCheckInPresenter(private val injector: Injector) : BasePresenter<DismissAction>() {

    override fun attachView(view: DismissAction) {
        super.attachView(view)
        viewDisposables.add(
            Observable.fromCallable<Preferences> { injector.session }
                .flatMap(AutoCheckInFunctions.repeatVisitReader)
                .map(CountryMerger.instance)
                .onErrorReturn(SearchWorkspaceActions.errorToState)
                .subscribeOn(IoScheduler.scheduler)
                .observeOn(MainScheduler.get())
                .subscribe({ context -> view.showAutoCheckIn((context as AutoCheckInContext).repeatVisit) }, AutoCheckInFunctions.errorLogger)
        )
    }
}
