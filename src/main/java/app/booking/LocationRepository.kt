/*
 * Exposes a stream of one stored location, built on this repository's own RealmSource.
 */
package app.booking

import android.content.Context
import app.booking2.ContextHolder
import com.ixrania.condeco.storage.realm.DBRLocation
import io.reactivex.rxjava3.core.Observable

class LocationRepository(context: Context, secureKeyProvider: ContextHolder) {

    private val realmProvider = RealmSource(context, secureKeyProvider)
    private val scheduler = SchedulerProvider.getScheduler()

    fun observeLocation(countryId: String, locationId: String): Observable<DBRLocation> {
        // Each Realm from observeRealm is flat-mapped into a location stream, and subscribeOn
        // moves the subscription onto the shared scheduler.
        return realmProvider.observeRealm()
            .flatMap(CountryLocationFunction(countryId, locationId, this))
            .subscribeOn(scheduler)
    }
}
