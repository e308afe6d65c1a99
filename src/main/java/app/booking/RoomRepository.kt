/*
 * Reads room details from Realm as a live stream: each emitted realm is queried for the room info
 * and its favourite/recent row, which the toRoomDetails extension flattens into domain models,
 * emitting an absent Optional when the room is missing or its hierarchy is incomplete.
 */
package app.booking

import android.content.Context
import app.booking2.ContextHolder
import app.model.Country2
import app.model.Floor2
import app.model.Location2
import app.model.Room
import app.model.RoomInfo
import app.model.WSType
import com.google.common.base.Optional
import com.ixrania.condeco.storage.realm.DBCountry
import com.ixrania.condeco.storage.realm.DBFavouriteAndRecents
import com.ixrania.condeco.storage.realm.DBFloor
import com.ixrania.condeco.storage.realm.DBLocation
import com.ixrania.condeco.storage.realm.DBRoom
import com.ixrania.condeco.storage.realm.DBRoomInfo
import com.ixrania.condeco.storage.realm.DBWsType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.util.TimeZone

class RoomRepository(context : Context, secureKeyProvider : ContextHolder) {

	val realmProvider = RealmSource(context,secureKeyProvider)
	/**
	 * database is just another name for realmProvider, not a second source.
	 */
	val database: RealmSource get() = realmProvider
	val scheduler : Scheduler = SchedulerProvider.getScheduler()

	// Maps the stored room info and its favourite/recent flags to the domain model;
	// null when any level of the room's hierarchy is missing.
	fun DBRoomInfo?.toRoomDetails(recents : DBFavouriteAndRecents?) : RoomInfo? {
		// Each level is followed upward in turn; for example, a room whose floor has no wsType
		// stops at that step and yields null rather than a partial model.
		val info : DBRoomInfo = this ?: return null
		val room : DBRoom = info.room ?: return null
		val floor : DBFloor = room.floor ?: return null
		val wsType : DBWsType = floor.wsType ?: return null
		val location : DBLocation = wsType.location ?: return null
		val country : DBCountry = location.country ?: return null

		val countryModel = Country2(country.id, country.name)
		val locationModel = Location2(location.id, location.name,
			TimeZone.getTimeZone(location.timezone), countryModel, location.assetURL)
		val wsTypeModel = WSType(wsType.id, wsType.name, wsType.isWorkplace, locationModel)
		val floorModel = Floor2(floor.id, floor.name, floor.floorNum, wsTypeModel)
		// Without a recents row both flags default to false.
		val roomModel = Room(room.id, recents?.favourited ?: false,
			recents?.recentlyBooked ?: false, true, room.managed,
			room.name, room.capacity, room.maxCapacity, floorModel,
			room.wsTypeId, room.isBestMatch)
		return RoomInfo(info.id, roomModel,
			info.roomServices.toList(), info.setup,
			info.roomFeatures.toList(), info.roomImages,
			info.floorPlan)
	}

	fun observeRoom(id: String): Observable<Optional<RoomInfo>> {
		// Querying inside map gives each emission the room's current state; subscribeOn moves the
		// subscription onto this class's scheduler.
		return realmProvider.observeRealm().map { w ->
			val r = w.where(DBRoomInfo::class.java)
				.equalTo("id",id)
				.findFirst()
			val f = w.where(DBFavouriteAndRecents::class.java)
				.equalTo("id",r?.room?.id)
				.findFirst()
			Optional.fromNullable(r.toRoomDetails(f))
		}.subscribeOn(scheduler)
	}
}
