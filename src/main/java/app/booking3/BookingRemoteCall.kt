/*
 * Performs one booking request against the mobile API from a token and a session guid: a cancel
 * when kind is 0, an update otherwise. The constructor's argument order sets kind, so (remote,
 * booking, value) cancels and (remote, value, booking) updates. Either way the call passes through
 * RoomSearchRemote.handleErrors, and each result is mapped by a TaggedFunctionAdapter that holds
 * the request and a tag: 2 for cancel and 7 for update.
 */
package app.booking3

import app.model.RoomBooking
import state.BookingRemote
import app.ui.listeners.TaggedFunctionAdapter

import com.ixrania.condeco.remote.okhttp3.JsonDeleteBooking
import com.ixrania.condeco.remote.okhttp3.JsonNetDate
import com.ixrania.condeco.remote.okhttp3.JsonUpdateBooking
import com.ixrania.condeco.remote.okhttp3.RoomSearchRemote

import io.reactivex.rxjava3.core.Observable

class BookingRemoteCall : Function2<Any?, Any?, Observable<*>>
{
    val kind: Int
    val bookingRemote: BookingRemote
    val value: Int
    val booking: RoomBooking

    override fun invoke(p: Any?, p2: Any?): Observable<*> = when (kind)
    {
        0 ->
        {
            // p is the token and may be null. p2 is the session guid, and a null there makes the
            // cast throw. bookingRemote must be a RoomSearchRemote.
            val token = p as String?
            val sessionGuid = p2 as String
            val id = booking.id
            val remote = bookingRemote as RoomSearchRemote
            val request = JsonDeleteBooking(id, sessionGuid, value)
            val call = remote.mobileApi.cancelBooking(token, request)
            RoomSearchRemote.handleErrors(call)
                .map(TaggedFunctionAdapter(request, 2))
        }

        else ->
        {
            val token = p as String?
            val sessionGuid = p2 as String
            val id = booking.id
            val floorNumber = booking.floor.floorNum
            val remote = bookingRemote as RoomSearchRemote
            val from = booking.timeFromUtc
            val to = booking.timeToUtc
            val title = booking.meetingTitle

            // The request copies the booking's id, UTC times, title, attendee count, room and
            // floor, with value placed between the attendee count and the room id.
            val requestBody = JsonUpdateBooking.JsonRequest(id, JsonNetDate(from), JsonNetDate(to), title,
                    booking.numAttending, value, booking.roomId, floorNumber)
            val request = JsonUpdateBooking(sessionGuid, requestBody)
            val call = remote.mobileApi.updateBooking(token, request)
            RoomSearchRemote.handleErrors(call)
                .map(TaggedFunctionAdapter(request, 7))
        }

    }

    constructor(remote: BookingRemote, value: Int, booking: RoomBooking)
    {
        this.kind = 1
        this.bookingRemote = remote
        this.value = value
        this.booking = booking
    }

    constructor(remote: BookingRemote, booking: RoomBooking, value: Int)
    {
        this.kind = 0
        this.bookingRemote = remote
        this.booking = booking
        this.value = value
    }
}
