package com.ixrania.deskbooking.application.main

import app.model.RoomBooking

class BookingReplacer(
    val booking: RoomBooking,
    // Both variants replace a matching booking the same way
    val variant: Int
) : (RoomBooking) -> RoomBooking {

    /**
     * Bookings are matched by id alone; a non-matching one is returned unchanged, so mapping a
     * list swaps only the booking with this id.
     */
    override operator fun invoke(oldBooking: RoomBooking): RoomBooking {
        if (booking.id != oldBooking.id) {
            return oldBooking
        }
        return booking
    }
}
