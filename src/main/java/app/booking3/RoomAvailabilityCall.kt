/*
 * Requests availabilities for a set of rooms on a given date, given a server URL and session guid.
 * Room ids are parsed from the rooms' compound keys, and the date is sent together with the time
 * zone. The response passes through handleErrors, a TaggedFunctionAdapter tagged 5 and a
 * SwitchFunction holding the owner and rooms. A server 500 then yields an empty list instead of an
 * error.
 */
package app.booking3

import app.model.Room
import app.ui.listeners.SwitchFunction
import app.ui.listeners.TaggedFunctionAdapter
import com.ixrania.condeco.remote.okhttp3.JsonNetDateTime
import com.ixrania.condeco.remote.okhttp3.JsonRoomRequest
import com.ixrania.condeco.remote.okhttp3.RoomSearchRemote
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import state.BookingRemote
import java.util.Date
import java.util.TimeZone

class RoomAvailabilityCall(
    val bookingRemote: BookingRemote,
    val rooms: Collection<Room>,
    val forDate: Date,
    val timezone: TimeZone,
    val owner: BookingsInteractor,
) : Function2<String, String, Observable<*>> {
    override fun invoke(url: String, guid: String): Observable<*> =
        (bookingRemote as RoomSearchRemote).let { t ->
            val guid2 = guid
            val request = JsonRoomRequest(
                guid2,
                // Room id is the last part of the compound key, -1 when it cannot be parsed.
                rooms.map { room ->
                    try {
                        room.id.split('_').last().toInt()
                    } catch (e: Exception) {
                        -1
                    }
                },
                null,
                JsonNetDateTime(forDate, timezone)
            )
            // The error fallback sits after flatMap, so it also covers errors raised in the
            // SwitchFunction stage.
            RoomSearchRemote.handleErrors(t.mobileApi.getRoomAvailabilities(url, request)).map(TaggedFunctionAdapter(request, 5)).flatMap(
                SwitchFunction(5, owner, rooms) as Function<Any, Observable<Any>>
            ).onErrorReturn(EmptyOnServerError)
        }
}
