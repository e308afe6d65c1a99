/*
 * Builds and sends a create-booking request for one room and time range, then maps the response.
 * When invoked with a token and a session GUID, it works out a numeric room id and fills a
 * JsonAddBooking. It sends the request through the remote's mobile API with error handling
 * applied. It then converts the result with a mapper that receives both the request and the
 * wsTypes value.
 */
package app.booking3

import app.model.Room
import app.model.WSType
import com.ixrania.condeco.remote.okhttp3.AddBookingResponseMapper
import com.ixrania.condeco.remote.okhttp3.JsonAddBooking
import com.ixrania.condeco.remote.okhttp3.JsonNetDate
import com.ixrania.condeco.remote.okhttp3.RoomSearchRemote
import io.reactivex.rxjava3.core.Observable
import java.util.Date
import state.BookingRemote

class CreateBookingFunction(
    val bookingRemote: BookingRemote,
    val room : Room,
    val from: Date,
    val to: Date,
    val title : String,
    val typeId : Int,
    val statusId : Int,
    val wsTypes : WSType // this is used to interpret the result from Deserialised JSON
) : Function2<String?, String, Observable<*>> {
    override fun invoke(
        token: String?,
        sessionGuid : String,
    )  : Observable<*> {
        // the room id is the last '_'-separated part of the compound key, -1 if it isn't a number
        val roomId = try {
            // For example, "3_17" gives 17, an id with no '_' is parsed whole, and "3_x" gives -1.
            room.id.split('_').last().toInt()
        } catch (e : Exception) {
            -1
        }
        // Throws ClassCastException unless the stored remote is a RoomSearchRemote.
        val remote = bookingRemote as RoomSearchRemote
        val booking = JsonAddBooking(
            sessionGuid,
            JsonAddBooking.JsonRequest(
                    timeFrom = JsonNetDate(from),
                    timeTo = JsonNetDate(to),
                    meetingTitle = title,
                    numAttending = typeId,
                    languageID = statusId,
                    roomID = roomId
            )
        )
        return RoomSearchRemote.handleErrors(remote.mobileApi.createBooking(token, booking))
                .map(AddBookingResponseMapper(booking, wsTypes))
    }
}
