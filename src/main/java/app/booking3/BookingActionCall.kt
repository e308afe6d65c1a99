/*
 * Builds and sends either an end-booking or an extend-booking request for one room booking, given
 * a server URL and session guid. Kind 0 selects end and any other kind selects extend. Both
 * branches cast the remote to RoomSearchRemote, pass the call through
 * RoomSearchRemote.handleErrors, and map the response with a TaggedFunctionAdapter that carries
 * the request.
 */
package app.booking3

import app.model.RoomBooking
import app.ui.listeners.TaggedFunctionAdapter
import com.ixrania.condeco.remote.okhttp3.JsonActionRequest
import com.ixrania.condeco.remote.okhttp3.JsonEndBookingRequest
import com.ixrania.condeco.remote.okhttp3.JsonExtendBookingRequest
import com.ixrania.condeco.remote.okhttp3.RoomSearchRemote
import io.reactivex.rxjava3.core.Observable
import state.BookingRemote

class BookingActionCall(
    val bookingRemote: BookingRemote,
    val booking: RoomBooking,
    val kind: Int,
) : Function2<String, String, Observable<*>> {
    override fun invoke(url: String, guid: String): Observable<*> =
            when (kind) {
                0 -> {
                    val remote = bookingRemote as RoomSearchRemote
                    val request = JsonEndBookingRequest(JsonActionRequest("", booking.id, guid))
                    // Tag 3 marks an end-booking result; the extend branch uses tag 4, so
                    // downstream code can tell the two apart.
                    RoomSearchRemote.handleErrors(remote.mobileApi.endBooking(url, request))
                        .map(TaggedFunctionAdapter(request, 3))
                }

                else -> {
                    val remote = bookingRemote as RoomSearchRemote
                    val request = JsonExtendBookingRequest(JsonActionRequest("", booking.id, guid))
                    RoomSearchRemote.handleErrors(remote.mobileApi.extendBooking(url, request))
                        .map(TaggedFunctionAdapter(request, 4))
                }
            }
}
