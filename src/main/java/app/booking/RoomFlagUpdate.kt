/*
 * Updates one flag on a room's favourite/recent row, creating the row if absent; needs an open
 * transaction.
 */
package app.booking

import app.model.Room
import com.ixrania.condeco.storage.realm.DBFavouriteAndRecents
import io.realm.Realm
import java.util.concurrent.Callable

class RoomFlagUpdate(private val realm: Realm, private val room: Room, private val flag: Boolean, private val mode: Int) : Callable<Room> {

	override fun call(): Room { // Called inside transaction

		// Mode 0 sets recentlyBooked and any other mode favourited; a new row gets the other flag
		// false.
		when (mode) {
			0 -> {
				val rRoom = realm.where(DBFavouriteAndRecents::class.java)
					.equalTo("id", room.id)
					.findFirst()
					?.apply {
						recentlyBooked = flag
					} ?: run {
					DBFavouriteAndRecents(room.id, false, flag)
				}

				realm.insertOrUpdate(rRoom)
			}
			else -> {
				val fRoom = realm.where(DBFavouriteAndRecents::class.java)
					.equalTo("id", room.id)
					.findFirst()
					?.apply {
						favourited = flag
					} ?: run {
					DBFavouriteAndRecents(room.id, flag, false)
				}

				realm.insertOrUpdate(fRoom)
			}
		}

		// The room is returned as passed, without its flags changed.
		return room
	}
}
