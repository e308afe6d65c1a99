/*
 * Each query method starts from RealmSource.observeRealm(), maps every emitted Realm through a
 * numbered function object, and subscribes on the scheduler taken once from SchedulerProvider at
 * construction.
 */
package app.booking

import android.content.Context
import app.booking2.ContextHolder
import app.data.mapping.RealmTask as RealmMapper
import app.dispatch.CallbackDispatcher
import app.model.Floor2
import com.ixrania.condeco.remote.okhttp3.RemoteRequestFunction
import com.ixrania.condeco.storage.realm.DBFloor
import com.ixrania.condeco.domain.Location
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

/**
 * Reads and stores the location hierarchy in Realm and maps it to the domain model.
 */
class LocationRepository2(
    context: Context,
    secureKeyProvider: ContextHolder,
) {
    val api = RealmSource(context, secureKeyProvider)
    /**
     * This is an alias of api, so both names return the same RealmSource instance.
     */
    val database: RealmSource get() = api
    val scheduler: Scheduler = SchedulerProvider.getScheduler()

    /**
     * RealmMapper is app.data.mapping.RealmTask imported under another name. Mode 11 receives the
     * floors and this repository, and ignoreElements keeps only completion or error.
     */
    fun saveFloors(floors: Collection<*>): Completable =
        api.observeRealm()
            .map(RealmMapper(11, floors, this))
            .ignoreElements()
            .subscribeOn(scheduler)

    /**
     * The first Realm snapshot is looked up once; the result is empty when no location matches.
     */
    fun fetchFirstInRange(countryId: Int, locationId: Int): Maybe<Location> =
        api.observeRealm().firstElement()
            .flatMap(LocationLookup(countryId, locationId))
            .subscribeOn(scheduler)

    fun observeLocation(locationId: String): Observable<*> =
        api.observeRealm()
            .map(RemoteRequestFunction(locationId, 1))
            .subscribeOn(scheduler)

    /**
     * CallbackDispatcher mode 1 gets the three ids plus this repository, so the mapping can call
     * back into it.
     */
    fun observeWsType(
        countryId: String,
        locationId: String,
        wsTypeId: String,
    ): Observable<*> =
        api.observeRealm()
            .map(CallbackDispatcher(1, countryId, locationId, wsTypeId, this))
            .subscribeOn(scheduler)

    /** The floor groups of a location: its stored floors. */
    fun getGroups(locationId: String): Observable<*> = observeFloors(locationId)

    /**
     * This uses the same mapper as saveFloors but with mode 12 and the location id, and each Realm
     * emission is mapped again.
     */
    fun observeFloors(locationId: String): Observable<*> =
        api.observeRealm()
            .map(RealmMapper(12, locationId, this))
            .subscribeOn(scheduler)

    /**
     * A null DBFloor gives null without calling toFloor2. ScopedLoader mode 0 relies on this when
     * it builds its Optional.
     */
    fun toFloorModel(dbFloor: DBFloor?): Floor2? = dbFloor?.toFloor2()
}
