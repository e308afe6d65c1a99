package com.ixrania.deskbooking.application.main

import app.booking2.ServiceModule
import rx.DisposableHolder
import app.session.ServiceLocator

/**
 * Modes 8 to 14 build a DisposableHolder. Every other mode, including any value above 15 or
 * below 0, casts the injector to ServiceModule and throws ClassCastException if it is anything
 * else.
 */
class BookingsLazyInit(private val owner: BookingsPresenter, private val mode: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (mode) {
        0 -> (owner.injector as ServiceModule).createSettingsRepository()
        1 -> (owner.injector as ServiceModule).sessionObservable()
        2 -> (owner.injector as ServiceModule).createAccountRepository()
        3 -> (owner.injector as ServiceModule).createLocationRepository()
        4 -> (owner.injector as ServiceModule).createBookingRepository()
        5 -> (owner.injector as ServiceModule).createRoomRepository()
        6 -> (owner.injector as ServiceModule).createReleaseRepository()
        7 -> (owner.injector as ServiceModule).createTeamRepository()
        // Each call gives a new holder over the same disposables.
        8 -> DisposableHolder(owner.disposables)
        9 -> DisposableHolder(owner.disposables)
        10 -> DisposableHolder(
            owner.disposables
        )

        11 -> DisposableHolder(owner.disposables)
        12 -> DisposableHolder(owner.disposables)
        13 -> DisposableHolder(owner.disposables)
        14 -> DisposableHolder(owner.disposables)
        15 -> (owner.injector as ServiceModule).createPreferencesStore()
        else -> ServiceLocator(owner.injector as ServiceModule)
    }
}
