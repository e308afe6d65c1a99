/*
 * Loads bookings for one room and maps each result through RoomInfoMapper, with apply expecting a
 * BookingsInteractor as input. Kind 0 passes mode 0 to RoomInfoMapper and any other kind passes 1.
 */
package app.search

import app.booking3.BookingsInteractor
import app.model.Preferences
import app.model.Room
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class AvailabilityLoader(private val request: Room, private val params: Preferences, private val includeAll: Boolean,
                         private val kind: Int) : Function<Any, Any> {

    fun loadBookings(bookingInteractor: BookingsInteractor): ObservableSource<*> = when (kind) {
        0 -> {
            bookingInteractor.loadRoomBookings(request).map(RoomInfoMapper(params, includeAll, 0))
        }
        else -> {
            bookingInteractor.loadRoomBookings(request).map(RoomInfoMapper(params, includeAll, 1))
        }
    }

    /**
     * The when has only an else branch, so every kind goes to loadBookings.
     */
    override fun apply(t: Any) = when (kind) {
        else -> loadBookings(t as BookingsInteractor)
    }
}
