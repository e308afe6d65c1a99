/*
 * Exposes room storage as Rx observables over a Realm obtained from RealmSource, and maps stored
 * rooms to the domain model. Each public method asks realmManager for a realm, maps it through a
 * function object that does the work, and subscribes on scheduler so that opening and mapping
 * happen there. toRoom lives in the companion so that mappers such as FavouriteRoomMapper can call
 * it with a stored room and its favourite record.
 */
package app.booking

import android.content.Context

import com.ixrania.condeco.storage.realm.DBFavouriteAndRecents
import com.ixrania.condeco.storage.realm.DBRoom

import app.booking2.ContextHolder
import app.data.mapping.RealmTask as RealmMapFunction
import app.model.Country2
import app.model.Floor2
import app.model.Location2
import app.model.Room
import app.model.WSType

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

import java.util.TimeZone

class RoomRepository2(
    context: Context,
    secureKeyProvider: ContextHolder
) {

    val realmManager = RealmSource(context, secureKeyProvider)
    /**
     * cache and database both return realmManager, so all three names reach the same source.
     */
    val cache: RealmSource get() = realmManager
    val database: RealmSource get() = realmManager
    val scheduler: Scheduler = SchedulerProvider.getScheduler()

    /**
     * Runs the same pipeline as saveRoomWithFlag with flag true, but builds the transaction object
     * with kind 0 instead of 1.
     */
    fun saveRoom(
        room: Room
    ): Observable<Room> =
        realmManager.observeRealm().map(RoomFlagTransaction(room, true, 0)).subscribeOn(scheduler)

    fun saveRoomWithFlag(
        room: Room,
        flag: Boolean
    ): Observable<Room> =
        realmManager.observeRealm().map(RoomFlagTransaction(room, flag, 1)).subscribeOn(scheduler)

    /**
     * The lookup runs on scheduler; the emitted Optional holds the Room, or nothing when it is not stored.
     */
    fun findRoomById(
        id: String
    ): Observable<Any> =
        realmManager.observeRealm().map(RealmMapFunction(20, id, this)).subscribeOn(scheduler)

    companion object {
        /** Maps a stored room to the domain model; null when any part of its floor hierarchy is missing. */
        fun toRoom(
            repository: RoomRepository2,
            room: DBRoom?,
            available: Boolean,
            favourite: DBFavouriteAndRecents?
        ): Room? {
            // The chain stops at the first null, so a null room yields null, and so does a floor
            // whose wsType has a location without a country, which stops at the fourth let.
            return room?.floor?.let { floor ->
                floor.wsType?.let { wsType ->
                    wsType.location?.let { location ->
                        location.country?.let { country ->
                            val favourited = favourite?.favourited ?: false
                            // Like favourited, this defaults to false when no favourite record is
                            // passed.
                            val recentlyBooked = favourite?.recentlyBooked ?: false
                            val country2 = Country2(country.id, country.name)
                            // TimeZone.getTimeZone returns GMT when location.timezone is not a
                            // recognised zone ID.
                            val location2 = Location2(
                                location.id,
                                location.name,
                                TimeZone.getTimeZone(location.timezone),
                                country2,
                                location.assetURL
                            )
                            val wsType2 = WSType(
                                wsType.id,
                                wsType.name,
                                wsType.isWorkplace,
                                location2
                            )
                            val floor2 = Floor2(floor.id, floor.name, floor.floorNum, wsType2)
                            // available comes from the caller rather than the stored room;
                            // FavouriteRoomMapper's kind 0 path passes true.
                            Room(
                                room.id,
                                favourited,
                                recentlyBooked,
                                available,
                                room.managed,
                                room.name,
                                room.capacity,
                                room.maxCapacity,
                                floor2,
                                room.wsTypeId,
                                room.isBestMatch
                            )
                        }
                    }
                }
            }
        }
    }
}
