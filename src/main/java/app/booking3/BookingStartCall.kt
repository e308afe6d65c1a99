/*
 * Starts one of two booking flows, chosen by kind, given a server URL and session guid. Kind 0
 * treats payload as a Room and extra as a BookingsInteractor, and requests room infos for that
 * single room in the device's local time zone. It then hands the result to RoomFetchMapper kind 1,
 * which returns an observable from the room repository's realm provider. Any other kind sends a
 * start-booking request for a RoomBooking, using extra as the first action field.
 */
package app.booking3

import android.os.Parcelable
import app.model.Room
import app.model.RoomBooking
import app.ui.listeners.SwitchFunction
import app.ui.listeners.TaggedFunctionAdapter
import utils.FragmentUtils
import com.ixrania.condeco.remote.okhttp3.JsonActionRequest
import com.ixrania.condeco.remote.okhttp3.JsonRoomRequest
import com.ixrania.condeco.remote.okhttp3.JsonStartBookingRequest
import com.ixrania.condeco.remote.okhttp3.RoomSearchRemote
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import state.BookingRemote

class BookingStartCall(val bookingRemote: BookingRemote, val payload: Parcelable, val extra: Any, val kind: Int) : Function2<String, String, Observable<*>> {
    override fun invoke(url: String, guid: String): Observable<*> = when (kind) {
        0 ->
            (extra as BookingsInteractor).let { interactor ->
                val room = payload as Room
                FragmentUtils.localTimeZoneId(interactor.context).let { timezone ->
                    val remote = bookingRemote as RoomSearchRemote
                    // The id is the last '_'-separated part of the room key, or -1 when that part
                    // is not a number.
                    val roomId = try {
                        room.id.split('_').last().toInt()
                    } catch (e: Exception) {
                        -1
                    }
                    val request = JsonRoomRequest(guid, listOf(roomId), timezone)
                    // The flatMap needs an unchecked cast because RoomFetchMapper is declared as
                    // Function<Any, Any>, yet its kind 1 branch returns an Observable.
                    RoomSearchRemote.handleErrors(remote.mobileApi.getRoomInfos(url, request))
                        .map(SwitchFunction(9, request, room)).flatMap(RoomFetchMapper(interactor, 1) as Function<Any, Observable<Any>>)
                }
            }

        else ->
            JsonStartBookingRequest(JsonActionRequest(extra as String, (payload as RoomBooking).id, guid)).let { request ->
                RoomSearchRemote.handleErrors((bookingRemote as RoomSearchRemote).mobileApi.startBooking(url, request)).map(TaggedFunctionAdapter(request, 6))
            }
    }
}
