package app.session

import app.model.RoomBooking
import io.reactivex.rxjava3.functions.Function

/** The stored room bookings that RealmTask kind 16 reads, as the list the sync step compares. */
class RoomBookingResultMapper : Function<Any, List<RoomBooking>> {

    companion object {
        val INSTANCE = RoomBookingResultMapper()
    }

    override fun apply(t: Any): List<RoomBooking> = (t as Collection<*>).filterIsInstance<RoomBooking>()
}
