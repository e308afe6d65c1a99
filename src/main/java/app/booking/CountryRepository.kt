/*
 * Builds Observables over one RealmSource, which service, cache and database all return, mapping
 * what observeRealm emits through a RealmTask for offices or a RemoteRequestFunction for country
 * details; both chains subscribe on the scheduler read from SchedulerProvider when the repository
 * is built.
 */
package app.booking

import android.content.Context
import app.booking2.ContextHolder
import app.data.mapping.RealmTask
import com.ixrania.condeco.remote.okhttp3.RemoteRequestFunction
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

class CountryRepository(context: Context, secureKeyProvider: ContextHolder) {

    val service: RealmSource = RealmSource(context, secureKeyProvider)
    val cache: RealmSource get() = service
    val database: RealmSource get() = service

    val scheduler: Scheduler = SchedulerProvider.getScheduler()

    /**
     * subscribeOn moves observeRealm() and the mapping onto the shared scheduler. The element type is not
     * kept in the signature.
     */
    fun getOffices(countryId: String): Observable<*> {
        return service
            .observeRealm()
            .map(RealmTask(13, countryId, this))
            .subscribeOn(scheduler)
    }

    fun getCountryDetails(countryId: String): Observable<*> {
        return service
            .observeRealm()
            .map(RemoteRequestFunction(countryId, 3))
            .subscribeOn(scheduler)
    }
}
