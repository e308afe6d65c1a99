/*
 * Builds a repository from the WhoIsInPresenter's injector, cast to ServiceModule: settings for
 * mode 0, colleagues for mode 1, bookings for any other mode.
 */
package app.desk.whoisin

import app.booking2.ServiceModule

class SettingsSupplier(
    val presenter: WhoIsInPresenter,
    val mode: Int
) : Function0<Any?> {
    override fun invoke(): Any? = when (mode) {
        0 -> (presenter.injector as ServiceModule).createSettingsRepository()
        1 -> (presenter.injector as ServiceModule).createColleagueRepository()
        else -> (presenter.injector as ServiceModule).createBookingRepository()
    }
}
