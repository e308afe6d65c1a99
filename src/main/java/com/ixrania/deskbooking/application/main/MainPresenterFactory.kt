/*
 * Builds an object for AndroidMainPresenter chosen by the index fixed at construction, and can be
 * used as a () -> Any? supplier. Indexes 0, 11, 22 and 26 call ServiceModule methods on the
 * presenter's injector. Indexes 27 and 28 wrap that injector in a new ServiceLocator or
 * SessionManager. Every other index, including any outside 0–28, returns a new DisposableHolder
 * over the presenter's disposables. Each injector branch casts the injector to ServiceModule, so
 * an injector of another type fails only when one of those indexes is invoked.
 */
package com.ixrania.deskbooking.application.main

import app.booking2.ServiceModule
import rx.DisposableHolder
import app.session.ServiceLocator
import app.session.SessionManager

class MainPresenterFactory(
    private val presenter: AndroidMainPresenter,
    private val index: Int
) : () -> Any? {

    /**
     * For example, index 22 returns createBookingRepository(), while index 30 falls through to
     * else and returns a DisposableHolder.
     */
    override fun invoke(): Any? {
        return when (index) {
            0 -> (presenter.injector as ServiceModule).sessionObservable()
            1 -> DisposableHolder(presenter.disposables)
            2 -> DisposableHolder(presenter.disposables)
            3 -> DisposableHolder(presenter.disposables)
            4 -> DisposableHolder(presenter.disposables)
            5 -> DisposableHolder(presenter.disposables)
            6 -> DisposableHolder(presenter.disposables)
            7 -> DisposableHolder(presenter.disposables)
            8 -> DisposableHolder(presenter.disposables)
            9 -> DisposableHolder(presenter.disposables)
            10 -> DisposableHolder(presenter.disposables)
            11 -> (presenter.injector as ServiceModule).createSettingsRepository()
            12 -> DisposableHolder(presenter.disposables)
            13 -> DisposableHolder(presenter.disposables)
            14 -> DisposableHolder(presenter.disposables)
            15 -> DisposableHolder(presenter.disposables)
            16 -> DisposableHolder(presenter.disposables)
            17 -> DisposableHolder(presenter.disposables)
            18 -> DisposableHolder(presenter.disposables)
            19 -> DisposableHolder(presenter.disposables)
            20 -> DisposableHolder(presenter.disposables)
            21 -> DisposableHolder(presenter.disposables)
            22 -> (presenter.injector as ServiceModule).createBookingRepository()
            23 -> DisposableHolder(presenter.disposables)
            24 -> DisposableHolder(presenter.disposables)
            25 -> DisposableHolder(presenter.disposables)
            26 -> (presenter.injector as ServiceModule).createPreferencesStore()
            27 -> ServiceLocator(presenter.injector as ServiceModule)
            28 -> SessionManager(presenter.injector as ServiceModule)
            else -> DisposableHolder(presenter.disposables)
        }
    }
}
