package app.booking3

import app.booking.RoomRepository2
import app.model.Room
import app.model.RoomBooking
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class RoomBookingsFunction(
   val bookingService : BookingsInteractor,
   val room : Room,
   val forceRefresh : Boolean,
   val bookingRequest : RoomBooking,
   val kind : Int
): Function<Any, ObservableSource<*>>  {

    override fun apply(o: Any) : ObservableSource<*> =
        when (kind) {
            0 -> loadRoomBookings(o as Room)

            else -> {
                loadRoomBookings(o as Room)
            }
        }

    /**
     * The Room passed in is only cast; the stored room is what gets saved. Kind 0 continues with
     * booking kind 0, any other kind with 1. Both save the same request. Throws if
     * bookingsApi is not a RoomRepository2.
     */
    fun loadRoomBookings(value : Room) : ObservableSource<*> = when (kind) {
        0 -> (bookingService.bookingsApi as RoomRepository2).saveRoomWithFlag(room, forceRefresh)
                .flatMap(BookingStepFunction(bookingService, bookingRequest, 0))
        else -> {
            (bookingService.bookingsApi as RoomRepository2)
                    .saveRoomWithFlag(room, forceRefresh).flatMap(BookingStepFunction(bookingService, bookingRequest, 1))
        }
    }
}
