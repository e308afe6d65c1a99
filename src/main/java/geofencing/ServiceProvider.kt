package geofencing

import app.booking2.AppComponent
import app.prefs.AppPreferences
import com.ixrania.deskbooking.geofence.GeoFenceTransitionsJobIntentService
import io.reactivex.rxjava3.core.Observable

/**
 * What the geofence service's lazies resolve to: kind 0 the remote data source for the stored
 * server, kind 1 the booking repository, kind 2 the stored preferences as a one-item stream.
 */
class ServiceProvider(val service: GeoFenceTransitionsJobIntentService, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> AppComponent.get().let { it.createDeskRepository(it.provideMobileApi(AppPreferences(service.applicationContext).serverUrl)) }
        1 -> AppComponent.get().createPreferencesStore()
        else -> Observable.fromCallable { AppPreferences(service.applicationContext) }
    }
}
