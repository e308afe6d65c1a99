package pushhandlers

import app.booking2.AppComponent
import app.prefs.AppPreferences
import com.ixrania.messaging.MyFirebaseMessagingService
import io.reactivex.rxjava3.core.Observable

/**
 * What the push service's lazies resolve to: kind 0 the stored preferences as a one-item stream,
 * kind 1 the team repository, kind 2 the bookings interactor.
 */
class ServiceProvider(val service: MyFirebaseMessagingService, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> Observable.fromCallable { AppPreferences(service.applicationContext) }
        1 -> AppComponent.get().createSettingsRepository()
        else -> AppComponent.get().createBookingRepository()
    }
}
