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
import app.ui.state.RoomFloorSelector

/**
 * Each kind casts target, extra and the argument to its own types, so a mismatched pair throws
 * ClassCastException.
 */
class LambdaSwitchFunction(
    val kind: Int,
    val target: Any,
    val extra: Any,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Any kind other than 0, 1 or 2 returns null.
        return when (kind) {
            0 -> {
                val floor = p1 as Floor2
                // Marked selected when its number matches the floor in extra. A name equal to the
                // fixed resource string is shown as is, another non-empty name is formatted with
                // the number, and an empty name falls back to the number alone.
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
                // This branch yields Unit rather than a value.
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
                // A location without a time zone takes the device default.
                val location = realm.where(DBLocation::class.java).f(
                    "id", room.floor.wsType.location.id
                ).i() as DBLocation? ?: DBLocation(room.floor.wsType.location.id,
                    room.floor.wsType.location.name ?: "",
                    room.floor.wsType.location.timeZone?.id
                        ?: TimeZone.getDefault().id,
                    realmCountry)
                val realmWsType = realm.I_placeholder
            }

            else -> null
        }
    }
}
