package app.booking

import app.model.Room
import com.ixrania.condeco.storage.realm.DBRoom
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

/**
 * Reads stored rooms from an opened Realm; [kind] names the read. Kind 1: every stored room whose
 * floor hierarchy is complete, as domain rooms, for matching room unavailabilities to their rooms.
 * The Realm is closed afterwards.
 */
class RoomMapper(val repository: RoomRepository2, val kind: Int) : Function<Realm, List<Room>> {
    override fun apply(realm: Realm): List<Room> = realm.use {
        realm.where(DBRoom::class.java).findAll().mapNotNull { RoomRepository2.toRoom(repository, it, true, null) }
    }
}
