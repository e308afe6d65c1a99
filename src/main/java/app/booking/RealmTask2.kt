/*
 * A Callable that does one of several jobs, chosen by id, on three untyped arguments that each
 * branch casts for itself. Ids 0 to 7 write domain models into the Realm passed as arg2: default
 * settings, floors, bookings, room info, rooms, searchable attributes and system settings. Each
 * branch looks up stored rows by id, builds new DB objects when none is found, and hands the
 * result to realm.H. Id 8 diffs an adapter's cell list instead, and any other id submits work to
 * an executor. Callers must pass argument types that match the id, because every branch starts
 * with unchecked casts.
 */
package app.booking

import app.cells.NotInOfficeViewModel
import app.cells.base.CellItem
import app.data.mapping.DiffUtils
import app.dispatch2.TaskExecutor
import app.handlers.SwitchRunnable
import app.model.DefaultSetting2
import app.model.Defaults
import app.model.Floor2
import app.model.RoomBooking
import app.model.RoomInfo
import app.model.SearchableAttribute
import app.model.SystemSettings2
import app.search.ItemDiffCallback
import app.search.LambdaSwitchFunction
import app.callables.CallableTask
import com.ixrania.condeco.remote.okhttp3.formatDateOnly
import com.ixrania.condeco.storage.realm.DBCountry
import com.ixrania.condeco.storage.realm.DBDefaultSettings
import com.ixrania.condeco.storage.realm.DBFavouriteAndRecents
import com.ixrania.condeco.storage.realm.DBFloor
import com.ixrania.condeco.storage.realm.DBLocation
import com.ixrania.condeco.storage.realm.DBRoom
import com.ixrania.condeco.storage.realm.DBRoomInfo
import com.ixrania.condeco.storage.realm.DBSearchableAttribute
import com.ixrania.condeco.storage.realm.DBSystemSettings
import com.ixrania.condeco.storage.realm.DBWsType
import app.cells.base.BaseMultiTypeAdapter
import io.realm.Realm
import io.realm.RealmList
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.Callable

/**
 * arg2 is a Realm for ids 0 to 7, a Date for id 8 and a CallableTask otherwise; a mismatch fails
 * with ClassCastException at the first cast.
 */
class RealmTask2(val id: Int, val arg0: Any, val arg1: Any, val arg2: Any) : Callable<Any> {

    /**
     * The when is an expression, so the last value of each branch is what call returns: Unit for 0
     * and 7, a list for 1, 2 and 6, the input rooms for 5, a domain object for 3 and 4, and a Pair
     * for 8.
     */
    override fun call(): Any = when (id) {
        0 -> {
            val entity = arg1 as DefaultSetting2
            val realm = arg2 as Realm

            val countryModel = entity.country
            // A stored country with the same id wins; otherwise a new one is built only if the
            // model has a name, and a missing name throws before any write takes place.
            val country =
                realm.where(DBCountry::class.java).equalTo("id", countryModel.id).findFirst() ?:
                    DBCountry(countryModel.id,
                        countryModel.name ?: throw IllegalStateException(
                            "Specified country does not exist in the storage: $countryModel"))

            val locProp = entity.location
            if (locProp != null) {
                // A location that is not stored yet can only be created with a time zone and a name
                val location =
                    realm.where(DBLocation::class.java).equalTo("id", locProp.id).findFirst() ?:
                        locProp.let {
                            val timeZone = it.timeZone
                            val name = it.name
                            // If either field is missing, location is null and the settings fall
                            // back to the country alone; a null time zone id is replaced by the
                            // device default zone's id.
                            if (timeZone == null || name == null) null
                            else DBLocation(it.id, name,
                                timeZone.id ?: TimeZone.getDefault().id, country)
                        }

                if (location == null) {
                    realm.H(DBDefaultSettings(country))
                } else {
                    // Even a location that exists is only kept when some DBWsType is stored under
                    // that location id; without one, the settings again hold just the country.
                    val rType =
                        realm.where(DBWsType::class.java).equalTo("location.id", locProp.id).findFirst()

                    if (rType == null) {
                        realm.H(DBDefaultSettings(country))
                    } else {
                        val floorModel = entity.floor
                        // Both Defaults.minFloor and null mean no floor, and so does a floor that
                        // is not stored and has no name; in those cases the settings keep country
                        // and location only.
                        val floor = if (floorModel != Defaults.minFloor && floorModel != null) {
                            realm.where(DBFloor::class.java).equalTo("id", floorModel.id).findFirst() ?:
                                floorModel.name?.let { DBFloor(floorModel.id, it, floorModel.floorNum, rType) }
                        } else {
                            null
                        }
                        if (floor != null) {
                            realm.H(DBDefaultSettings(country, location, floor))
                        } else {
                            realm.H(DBDefaultSettings(country, location))
                        }
                    }
                }
            } else {
                realm.H(DBDefaultSettings(country))
            }
            Unit
        }

        1 -> {
            // For each floor, the chain of country, location and ws type is resolved by id, and
            // any missing link is created with an empty name when the model has none and the
            // default time zone id when it has no zone.
            val floors = arg0 as Collection<Floor2>
            val realm = arg2 as Realm

            val returnValues = mutableListOf<Any>()
            floors.forEach { floor ->
                val wsTypeModel = floor.wsType
                val locationModel = wsTypeModel.location
                val countryModel = locationModel.country

                val rCountry =
                    realm.where(DBCountry::class.java).equalTo("id", countryModel.id).findFirst() ?:
                        DBCountry(countryModel.id, countryModel.name ?: "")

                val location =
                    realm.where(DBLocation::class.java).equalTo("id", locationModel.id).findFirst() ?:
                        DBLocation(locationModel.id, locationModel.name ?: "", locationModel.timeZone?.id ?:
                            TimeZone.getDefault().id, rCountry, locationModel.assetURL)

                val wsType =
                    realm.where(DBWsType::class.java).equalTo("id", wsTypeModel.id).findFirst() ?:
                        DBWsType(wsTypeModel.id, wsTypeModel.name, wsTypeModel.isWorkplace, location)

                // The match needs both the floor id and the ws type id, so the same floor id under
                // a different ws type produces a new DBFloor.
                val existing = realm.where(DBFloor::class.java).equalTo("id", floor.id)
                    .equalTo("wsType.id", floor.wsType.id).findFirst()
                val floorName = floor.name
                val rFloor = if (existing != null) {
                    existing.apply {
                        // A null name leaves the stored name as it is, while a new floor gets an
                        // empty name; number and ws type are always overwritten.
                        if (floorName != null) {
                            name = floorName
                        }
                        floorNum = floor.floorNum
                        this@apply.wsType = wsType
                    }
                } else {
                    DBFloor(floor.id, floorName ?: "", floor.floorNum, wsType)
                }
                realm.H(rFloor)

                // One Unit is added per floor, so the result has as many elements as the input;
                // for example, three floors give three Units.
                returnValues.add(Unit)
            }
            returnValues
        }

        2 -> {
            val bookings = arg0 as Collection<*>
            val repo = arg1 as RoomBookingRepository
            val realm = arg2 as Realm

            // Each booking is mapped through LambdaSwitchFunction with selector 1, repo and realm,
            // and toList forces every mapping to run before call returns.
            bookings
                .asSequence()
                .map(LambdaSwitchFunction(1, repo, realm))
                .toList()
        }

        3 -> {
            val repo = arg0 as RoomBookingRepository
            val booking = arg1 as RoomBooking
            val realm = arg2 as Realm

            val rBooking = repo.toRealmBooking(booking, repo, realm)
            realm.H(rBooking)
            // If converting the stored booking back gives null, the booking that was passed in is
            // returned unchanged.
            repo.toDomainBooking(repo, rBooking) ?: booking
        }

        4 -> {
            val repo = arg0 as RoomRepository
            val roomInfo = arg1 as RoomInfo
            val realm = arg2 as Realm

            // Country, location, ws type, floor and room are resolved by id and created only when
            // missing; stored rows on this chain are not updated, unlike DBRoomInfo below.
            val room = roomInfo.room
            val floorModel = room.floor
            val wsTypeModel = floorModel.wsType
            val locationModel = wsTypeModel.location
            val countryModel = locationModel.country

            val rCountry =
                realm.where(DBCountry::class.java).equalTo("id", countryModel.id).findFirst() ?:
                    DBCountry(countryModel.id, countryModel.name ?: "")

            val location =
                realm.where(DBLocation::class.java).equalTo("id", locationModel.id).findFirst() ?:
                    DBLocation(locationModel.id, locationModel.name ?: "",
                        locationModel.timeZone?.id ?: TimeZone.getDefault().id, rCountry)

            val dbWsType =
                realm.where(DBWsType::class.java).equalTo("id", wsTypeModel.id).findFirst() ?:
                    DBWsType(wsTypeModel.id, wsTypeModel.name, wsTypeModel.isWorkplace, location)

            val floor =
                realm.where(DBFloor::class.java).equalTo("id", floorModel.id).findFirst() ?:
                    DBFloor(floorModel.id, floorModel.name ?: "", floorModel.floorNum, dbWsType)

            val rRoom =
                realm.where(DBRoom::class.java).equalTo("id", room.id).findFirst() ?:
                    DBRoom(room.id, room.managed, room.name, room.capacity, room.maxCapacity, floor)

            val existing = realm.where(DBRoomInfo::class.java).equalTo("id", roomInfo.id).findFirst()
            val info = if (existing != null) {
                // Every field of the stored room info is overwritten; services and features are
                // cast element by element, so any non-String entry throws ClassCastException.
                existing.room = rRoom
                existing.roomServices = RealmList(*roomInfo.roomServices.map { it as String }.toTypedArray())
                existing.setup = roomInfo.setup
                existing.roomFeatures = RealmList(*roomInfo.roomFeatures.map { it as String }.toTypedArray())
                existing.roomImages = roomInfo.roomImages
                existing.floorPlan = roomInfo.floorPlan
                existing
            } else {
                val dbServices = roomInfo.roomServices.map { it as String }.toTypedArray()
                val dbFeatures = roomInfo.roomFeatures.map { it as String }.toTypedArray()
                DBRoomInfo(roomInfo.id, rRoom, RealmList(*dbServices), roomInfo.setup,
                    RealmList(*dbFeatures), roomInfo.roomImages, roomInfo.floorPlan)
            }
            realm.H(info)

            val favourite =
                realm.where(DBFavouriteAndRecents::class.java).equalTo("id", roomInfo.room.id).findFirst()
            // The favourite entry is looked up by room id and may be null; when toRoomDetails
            // gives null, the input roomInfo is returned instead.
            with(repo) { info.toRoomDetails(favourite) } ?: roomInfo
        }

        5 -> {
            val rooms = arg0 as Collection<*>
            val repo = arg1 as RoomRepository2
            val realm = arg2 as Realm

            // Each found room is kept, and the rooms go on to the search's next step.
            rooms
                .asSequence()
                .mapNotNull(LambdaSwitchFunction(2, repo, realm))
                .toList().forEach { realm.H(it as DBRoom) }
            // The caller gets back the collection it passed in, not the DBRoom objects; null
            // results from the mapping are dropped before the cast and realm.H.
            rooms
        }

        6 -> {
            val attributes = arg0 as Collection<SearchableAttribute>
            val realm = arg2 as Realm

            val returnValues = mutableListOf<Any>()
            // Attributes are matched by both id and wsTypeID, so the same id under another ws type
            // creates a separate row; only the names are updated on a match.
            attributes.forEach { attribute ->
                val existing = realm.where(DBSearchableAttribute::class.java).equalTo("id", attribute.id)
                    .equalTo("wsTypeID", attribute.wsTypeId).findFirst()
                val dbAttr = if (existing != null) {
                    existing.apply {
                        displayName = attribute.displayName
                        abbreviation = attribute.abbreviation
                    }
                } else {
                    DBSearchableAttribute(attribute.id, attribute.displayName, attribute.abbreviation,
                        attribute.wsTypeId)
                }
                realm.H(dbAttr)

                // One Unit is added per attribute, so the result size equals the input size.
                returnValues.add(Unit)
            }
            returnValues
        }

        7 -> {
            val entity = arg1 as SystemSettings2
            val realm = arg2 as Realm
            with(entity) {
                // A new DBSystemSettings is built from three fields on every call, without looking
                // up a stored row first.
                realm.H(
                    DBSystemSettings(defaultNumAttendees, meetingTitleRequired, roomBookingAllowed)
                )
            }
            Unit
        }

        8 -> {
            val adapter = arg0 as BaseMultiTypeAdapter
            val local = arg1 as ArrayList<CellItem>
            val date = arg2 as Date

            // The callback with selector 6 compares the adapter's current items against the new
            // local list.
            val diff = DiffUtils.calculateDiff(ItemDiffCallback(adapter.items, local, 6))
            // Position of the cell for the selected calendar day in the new list, -1 if there is none
            val idx = local.indexOfFirst { item ->
                item is NotInOfficeViewModel && formatDateOnly(
                    item.date,
                    TimeZone.getDefault()
                ) == formatDateOnly(date, TimeZone.getDefault())
            }

            // The diff and the index go back together, so one call gives the caller both results.
            Pair(diff, idx)
        }

        else -> {
            // Any id outside 0 to 8 lands here; the callable and the task are wrapped in a
            // SwitchRunnable with selector 18, and call returns whatever executor.submit returns.
            val ex = arg0 as TaskExecutor
            val c = arg1 as Callable<*>
            val task = arg2 as CallableTask

            with(ex) {
                executor.submit(SwitchRunnable(18, c, task))
            }
        }
    }
}
