/*
 * An RxJava Function whose branch is picked by kind; each branch casts its input and combines it
 * with the list given at construction. Kind 0 keeps only the room unavailabilities whose roomId
 * matches a room in the input collection, and attaches that room to each one it keeps. Kinds 1, 4,
 * 6 and the default pair or triple the list with a value taken from the input. Kinds 2 and 3
 * resolve a booking's location.
 */
package app.booking3

import app.model.BookingData
import app.model.Room
import app.model.RoomUnavailabilities
import app.model.SampleData
import app.model.UserOfficeRecords
import app.prefs.AppPreferences
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.remote.okhttp3.formatLocalDate
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import org.threeten.bp.LocalDate

class BookingDataMapper(val kind: Int, val list: List<Any>?) : Function<Any, Any> {
    /**
     * Uses the first desk booking's location if there is one, else builds a location from the
     * first UserOfficeRecords entry, else returns the empty sample location.
     */
    fun locationOf(bookingData: BookingData): Location =
        when {
            bookingData.deskBookings.isNotEmpty() ->
                bookingData.deskBookings.first().floor.group.wsType.location

            // This branch is reached only when there are no desk bookings, and here list must be
            // non-null or the !! throws.
            list!!.isNotEmpty() ->
                (list.first() as UserOfficeRecords).let {
                    SampleData.emptyLocation.copy(it.locationID, it.locationName)
                }

            else ->
                SampleData.emptyLocation
        }

    override fun apply(t: Any): Any = when (kind) {
        0 -> (t as Collection<*>).let { rooms ->
            list!!.filter { entry ->
                val unavailability = entry as RoomUnavailabilities
                // The match has a side effect: the found room is written into the unavailability
                // before the filter keeps it. For example, room id "a_12" parses to 12 and matches
                // roomId 12, while an unparsable suffix yields -1.
                rooms.firstOrNull { candidate ->
                    (candidate as Room).id.let { key: String ->
                        try {
                            key.split('_').last().toInt()
                        } catch (e: Exception) {
                            -1
                        }
                    } == unavailability.roomId
                }?.let { room ->
                    unavailability.room = room as Room
                    unavailability
                } != null
            }
        }

        // Emits the list paired with the team max member preference as an Int; if the preference
        // is missing, the empty string makes toInt throw NumberFormatException.
        1 ->
            Observable.just(
                list to ((t as AppPreferences).preferences.getString("key_team_max_allowed_member") ?: "").toInt()
            )

        2,
        3, ->
            locationOf(t as BookingData)

        4 ->
            list to (t as List<*>)

        // A stored location paired with the booking it was looked up for (geofence check).
        6 ->
            t to list!!.first()

        else ->
            (t as AppPreferences).run {
                // Counts as certified only when the stored text before the first '|' equals
                // today's formatted date and the text after it is "Certified". The third value of
                // the triple falls back to Int.MIN_VALUE when there is no default location id.
                LocalDate.now().formatLocalDate().let { today ->
                    selfCertified.run {
                        substringBefore("|") == today &&
                                substringAfter("|") == "Certified"
                    }
                }
            }.let { certified ->
                Triple(
                    list, certified, t.run { defaultSetting?.location?.id } ?: Int.MIN_VALUE
                )
            }
    }
}
