/*
 * Returns one dependency taken from the owning presenter on each invocation, chosen by the index
 * fixed at construction. Indexes 0 to 4 call the presenter's injector, which must be a
 * ServiceModule or the cast throws, and any other index wraps the presenter's subscriptions in a
 * DisposableHolder.
 */
package com.ixrania.deskbooking.application.main

import app.booking2.ServiceModule
import rx.DisposableHolder

class SettingsSupplier : () -> Any? {

    val index: Int
    val owner: AndroidTodayBookingPresenter

    constructor(owner: AndroidTodayBookingPresenter, index: Int) {
        this.index = index
        this.owner = owner
    }

    private fun invoke0():Any? {
        return when(index) {
            0 -> (owner.injector as ServiceModule).createLocationRepository()
            1 -> (owner.injector as ServiceModule).sessionObservable()
            2 -> (owner.injector as ServiceModule).createAccountRepository()
            3 -> (owner.injector as ServiceModule).createPreferencesStore()
            4 -> (owner.injector as ServiceModule).createSettingsRepository()
            else ->DisposableHolder( owner.subscriptions)
        }
    }

    override fun invoke(): Any?  = invoke0()
}
