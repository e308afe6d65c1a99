/*
 * Compares two model objects for sorting, with key choosing the type and field: names for
 * countries, locations and desks, wrapped ids for info objects and floors, location names for
 * booking info, and times or dates for bookings and records. Each argument is cast to the key's
 * type, so passing another type throws ClassCastException.
 */
package app.search

import app.model.Booking
import com.ixrania.condeco.domain.Country
import app.model.CountryInfo
import app.model.Desk
import app.model.GroupInfo
import com.ixrania.condeco.domain.Location
import app.model.LocationInfo
import app.model.RoomBooking
import app.model.NorteVexRecords
import app.model.UserOfficeRecords
import app.model.WSTypeInfo
import app.ui.state.BookingInfo
import app.ui.state.ColleagueBookingInfo
import com.ixrania.condeco.domain.Floor
import kotlin.jvm.functions.Function2

class SortFunction(val key: Int) : Function2<Any, Any, Int> {
    override fun invoke(o1: Any, o2: Any): Int =
        when (key) {
            // Null names count as empty, so they sort before any non-empty name, for example null
            // before "A".
            0 -> (o1 as Country).name.orEmpty().compareTo((o2 as Country).name.orEmpty())
            1 -> (o1 as Location).name.orEmpty().compareTo((o2 as Location).name.orEmpty())
            // Keys 2, 3 and 5 order by the wrapped item's id, not by name.
            2 -> (o1 as CountryInfo).country.id.compareTo((o2 as CountryInfo).country.id)
            3 -> (o1 as LocationInfo).location.id.compareTo((o2 as LocationInfo).location.id)
            // Key 4 orders by the wsType id in the same way.
            4 -> (o1 as WSTypeInfo).wsType.id.compareTo((o2 as WSTypeInfo).wsType.id)
            5 -> (o1 as GroupInfo).group.id.compareTo((o2 as GroupInfo).group.id)
            6 -> (o1 as Floor).id.compareTo((o2 as Floor).id)
            // Keys 7, 15 and 16 all order desks by name, and keys 11, 14, 17 and any other key all
            // order BookingInfo by location name.
            7 -> (o1 as Desk).name.compareTo((o2 as Desk).name)
            8 -> (o1 as ColleagueBookingInfo).booking.locationName.compareTo((o2 as ColleagueBookingInfo).booking.locationName)
            9 -> (o1 as Booking).end.compareTo((o2 as Booking).end)
            10 -> (o1 as UserOfficeRecords).startDateTime.compareTo((o2 as UserOfficeRecords).startDateTime)
            11 -> (o1 as BookingInfo).booking.locationName.compareTo((o2 as BookingInfo).booking.locationName)
            12 -> (o1 as RoomBooking).timeFromUtc.compareTo((o2 as RoomBooking).timeFromUtc)
            13 -> (o1 as NorteVexRecords).norteVexDate.compareTo((o2 as NorteVexRecords).norteVexDate)
            14 -> (o1 as BookingInfo).booking.locationName.compareTo((o2 as BookingInfo).booking.locationName)
            15 -> (o1 as Desk).name.compareTo((o2 as Desk).name)
            16 -> (o1 as Desk).name.compareTo((o2 as Desk).name)
            17 -> (o1 as BookingInfo).booking.locationName.compareTo((o2 as BookingInfo).booking.locationName)
            else -> (o1 as BookingInfo).booking.locationName.compareTo((o2 as BookingInfo).booking.locationName)
        }
}
