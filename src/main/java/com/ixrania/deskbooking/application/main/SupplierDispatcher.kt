package com.ixrania.deskbooking.application.main

import app.booking2.ServiceModule
import listeners.DisposableListener
import app.session.ServiceLocator

/**
 * Modes 8 to 14 build a DisposableListener. Every other mode, including any value above 15 or
 * below 0, casts the injector to ServiceModule and throws ClassCastException if it is anything
 * else.
 */
class SupplierDispatcher(private val owner: BookingsPresenter, private val mode: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (mode) {
        0 -> (owner.injector as ServiceModule).createSettingsRepository()
        1 -> (owner.injector as ServiceModule).sessionObservable()
        2 -> (owner.injector as ServiceModule).createAccountRepository()
        3 -> (owner.injector as ServiceModule).createLocationRepository()
        4 -> (owner.injector as ServiceModule).createBookingRepository()
        5 -> (owner.injector as ServiceModule).createRoomRepository()
        6 -> (owner.injector as ServiceModule).createReleaseRepository()
        // Mode 7 returns the value from createTeamRepository, not the returned object itself.
        7 -> (owner.injector as ServiceModule).createTeamRepository().value
        // Each call gives a new listener over the same holderDisposables.
        8 -> DisposableListener(owner.holderDisposables)
        9 -> DisposableListener(owner.holderDisposables)
        10 -> DisposableListener(
            owner.holderDisposables
        )

        11 -> DisposableListener(owner.holderDisposables)
        12 -> DisposableListener(owner.holderDisposables)
        13 -> DisposableListener(owner.holderDisposables)
        14 -> DisposableListener(owner.holderDisposables)
        15 -> (owner.injector as ServiceModule).createPreferencesStore()
        else -> ServiceLocator(owner.injector as ServiceModule)
    }
}
