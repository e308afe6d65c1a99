/*
 * Acts as a single-argument function whose work is picked by the integer kind, with target and
 * extra carrying the context each branch casts them to. Kind 0 turns a Floor2 into a selectable
 * floor option, and kind 1 converts a RoomBooking and hands it to the Realm. Kind 2 resolves or
 * builds the chain of stored records for a Room, from country down to room, and kind 3 converts a
 * stored room back to a Room. Passing a target, extra or argument of the wrong type for the kind
 * throws ClassCastException.
 */
package app.search

import android.content.Context
import android.view.View
import com.ixrania.condeco.storage.realm.DBCountry
import com.ixrania.condeco.storage.realm.DBFavouriteAndRecents
import com.ixrania.condeco.storage.realm.DBFloor
import com.ixrania.condeco.storage.realm.DBLocation
import com.ixrania.condeco.storage.realm.DBRoom
import com.ixrania.condeco.storage.realm.DBWsType
import com.ixrania.deskbooking.application.main.FragmentBookingsList
import com.ixrania.deskbooking.application.main.FragmentSearchWorkspace
import com.kizitonwose.calendarview.model.CalendarMonth
import app.databinding.CalendarFragmentBinding
import io.realm.A0_2
import io.realm.Realm
import java.util.TimeZone
import app.model.Floor2
import app.model.Room
import app.model.RoomBooking
import app.model.RoomFloorOptionModel
import app.ui.popup.PopupViewState
import app.booking.RoomBookingRepository
import app.booking.RoomRepository
import app.booking.RoomRepository2
import app.ui.state.RoomFloorSelector

/**
 * The same instance can be reused for many elements, because kind, target and extra are fixed at
 * construction and only the argument varies.
 */
class LambdaSwitchFunction(
    val kind: Int,
    val target: Any,
    val extra: Any,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Any kind other than 0 to 3 returns null.
        return when (kind) {
            0 -> {
                val floor = p1 as Floor2
                // The option is selected when the floor number matches the extra floor's. The
                // label is the name as is when it equals a string resource, a formatted resource
                // built from name and number when the name is non-empty, and otherwise just the
                // number; for example, an empty name with floorNum 3 gives "3".
                RoomFloorOptionModel(
                    floor.floorNum == (extra as Floor2).floorNum,
                    if (floor.name.toString() == (target as Context).getString(2131951661)) floor.name.toString()
                    else if (floor.name.toString().isNotEmpty()) target.getString(
                        2131952053,
                        floor.name.toString(),
                        floor.floorNum.toString()
                    ) else floor.floorNum.toString(),
                    floor
                )
            }

            1 -> {
                val realm = extra as Realm
                val booking = p1 as RoomBooking
                // The repository is both the receiver and an argument of the conversion; the
                // branch always returns Unit.
                realm.H((target as RoomBookingRepository).toRealmBooking(booking, target, realm))
                Unit
            }

            2 -> {
                val realm = extra as Realm
                val room = p1 as Room
                // Reuse stored records where they exist, otherwise build new ones
                val realmCountry = realm.where(DBCountry::class.java).f(
                    "id", room.floor.wsType.location.country.id
                ).i() as DBCountry? ?: DBCountry(
                    room.floor.wsType.location.country.id,
                    room.floor.wsType.location.country.name ?: ""
                )
                // A location without a time zone falls back to the device default, and missing
                // names become empty strings.
                val location = realm.where(DBLocation::class.java).f(
                    "id", room.floor.wsType.location.id
                ).i() as DBLocation? ?: DBLocation(room.floor.wsType.location.id,
                    room.floor.wsType.location.name ?: "",
                    room.floor.wsType.location.timeZone?.id
                        ?: TimeZone.getDefault().id,
                    realmCountry)
                val realmWsType = realm.where(DBWsType::class.java).f("id", room.floor.wsType.id).i() as DBWsType?
                    ?: DBWsType(room.floor.wsType.id, room.floor.wsType.name, room.floor.wsType.isWorkplace, location)
                val realmFloor = realm.where(DBFloor::class.java).f("id", room.floor.id).i() as DBFloor?
                    ?: DBFloor(room.floor.id, room.floor.name ?: "", room.floor.floorNum, realmWsType)
                // Each new record links to the parent found or built just above, so the
                // country-to-room order is needed; the result is the DBRoom itself.
                realm.where(DBRoom::class.java).f("id", room.id).i() as DBRoom?
                    ?: DBRoom(room.id, room.managed, room.name, room.capacity, room.maxCapacity, realmFloor)
            }

            // A stored room with its favourite record, if any; null when its floor hierarchy is
            // incomplete.
            3 -> {
                val room = p1 as DBRoom
                // Takes the first favourite whose id equals the room id, or null when none matches
                // or the collection is empty.
                val favourite = (extra as Collection<*>).firstOrNull { (it as DBFavouriteAndRecents).id == room.id }
                RoomRepository2.toRoom(target as RoomRepository2, room, true, favourite as DBFavouriteAndRecents?)
            }

            else -> null
        }
    }
}
