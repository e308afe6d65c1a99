package com.ixrania.deskbooking.application.main

import model.Booking2

/**
 * Applied to each cached booking; those whose c differs pass through unchanged.
 */
class StartBookingCacheUpdate(private val booking: Booking2) : (Booking2) -> Booking2 {

    override fun invoke(oldBooking: Booking2):Booking2 {
        // The updated booking takes the place of the cached one it matches.
        if(this.booking.c == oldBooking.c){
            return this.booking
        } else {
            return oldBooking
        }
    }

}
