package app.booking

import android.content.Context
import app.booking2.ContextHolder
import app.data.mapping.RealmMapper
import app.dispatch.CallbackDispatcher
import app.model.Country2
import app.model.Floor2
import app.model.Location2
import app.model.WSType
import com.ixrania.condeco.remote.okhttp3.RemoteRequestFunction
import com.ixrania.condeco.storage.realm.DBFloor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.util.TimeZone

/**
 * Reads and stores the location hierarchy in Realm and maps it to the domain model.
 */
class LocationRepository2(
    context: Context,
    secureKeyProvider: ContextHolder,
) {
    /**
     * Every observe and save method subscribes on this scheduler, so the Realm work runs there.
     */
    val api = RealmSource(context, secureKeyProvider)
    val scheduler: Scheduler = SchedulerProvider.getScheduler()

    /**
     * The returned Completable emits no items; it only completes or fails.
     */
    fun saveFloors(floors: Collection<*>): Completable =
        api.observeRealm()
            .map(RealmMapper(11, floors, this))
            .ignoreElements()
            .subscribeOn(scheduler)

    fun observeLocation(locationId: String): Observable<*> =
        api.observeRealm()
            .map(RemoteRequestFunction(locationId, 1))
            .subscribeOn(scheduler)

    fun observeWsType(
        countryId: String,
        locationId: String,
        wsTypeId: String,
    ): Observable<*> =
        api.observeRealm()
            .map(CallbackDispatcher(1, countryId, locationId, wsTypeId, this))
            .subscribeOn(scheduler)

    fun observeFloors(locationId: String): Observable<*> =
        api.observeRealm()
            .map(RealmMapper(12, locationId, this))
            .subscribeOn(scheduler)

    /**
     * Returns null when dbFloor or any link in its wsType, location or country chain is null, so a
     * partial model is never built.
     */
    fun toFloorModel(dbFloor: DBFloor?): Floor2? {
        val type = dbFloor?.wsType ?: return null
        val location = type.location ?: return null
        val country = location.country ?: return null

        return Floor2(
            id = dbFloor.id,
            name = dbFloor.name,
            floorNum = dbFloor.floorNum,
            wsType = WSType(
                id = type.id,
                name = type.name,
                isWorkplace = type.isWorkplace,
                location = Location2(
                    id = location.id,
                    name = location.name,
                    timeZone = TimeZone.getTimeZone(location.timezone),
                    country = Country2(country.id, country.name),
                    assetURL = location.assetURL,
                ),
            ),
        )
    }
}
