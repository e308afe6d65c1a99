/*
 * Reads favourite rooms from a Realm and returns them as domain Room objects, closing the realm
 * when done. Both kinds go through loadRooms. Kind 0 filters favourite records on the favourited
 * field and looks up each room by id, while every other kind maps all stored rooms against all
 * favourite records.
 */
package app.booking

import com.ixrania.condeco.storage.realm.DBFavouriteAndRecents
import com.ixrania.condeco.storage.realm.DBRoom

import app.model.Room
import app.search.LambdaSwitchFunction

import io.reactivex.rxjava3.functions.Function

import io.realm.Realm
import io.realm.X_2

class FavouriteRoomMapper(
    val repository: RoomRepository2,
    val kind: Int
) : Function<Realm, Collection<Room>> {

    fun loadRooms(realm2: Realm): Collection<Room> = when (kind) {
        0 -> realm2.use {
            val query = realm2.where(DBFavouriteAndRecents::class.java)
            val baseRealm = query.a
            baseRealm.n()
            val keyPathMapping = baseRealm.w().e
            val value = X_2.d(true)
            query.b.d(keyPathMapping, "favourited", value)
            // toList runs inside use, so the lazy sequence is consumed before the realm closes;
            // favourites with no matching room, or whose room lacks a full floor hierarchy, are
            // dropped.
            query.findAll().asSequence().mapNotNull { recents ->
                val roomQuery = realm2.where(DBRoom::class.java)
                roomQuery.f("id", recents.id)
                roomQuery.findFirst()?.let { room ->
                    RoomRepository2.toRoom(repository, room, true, recents)
                }
            }.toList()
        }
        else -> realm2.use {
            val favouritesList = realm2.where(DBFavouriteAndRecents::class.java).findAll()
            val rooms = realm2.where(DBRoom::class.java).findAll()
            val ans = rooms.asSequence().mapNotNull(LambdaSwitchFunction(3, repository, favouritesList)).map { it as Room }
            ans.toList()
        }
    }

    override fun apply(realm: Realm): Collection<Room> = when (kind) {
        0 -> loadRooms(realm)
        else -> loadRooms(realm)
    }
}
