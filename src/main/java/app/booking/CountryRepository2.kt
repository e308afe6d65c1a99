/*
 * Wraps one RealmSource built from the context and key provider, and exposes a stream of countries
 * read from it.
 */
package app.booking

import android.content.Context
import app.booking2.ContextHolder
import io.reactivex.rxjava3.core.Observable

class CountryRepository2 constructor(context: Context,
                                     secureKeyProvider: ContextHolder) {

    private val store = RealmSource(context, secureKeyProvider)
    val scheduler = SchedulerProvider.getScheduler()

    /** The local store, as the bookings screen's country lookup reads it. */
    val source: RealmSource get() = store
    /**
     * Returns the same store object as source.
     */
    val database: RealmSource get() = store

    /**
     * Each realm that observeRealm emits is mapped to a Country2 list, with the subscription made
     * on scheduler.
     */
    fun countries(): Observable<Any> = store.observeRealm()
            .map(CountryListQuery)
            .subscribeOn(scheduler)

}
