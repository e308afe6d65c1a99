/*
 * Deferred end request: when invoked, passes the user id, session GUID and stored booking id to
 * endBooking.
 */
package com.ixrania.condeco.application.interactor

import model.Booking2
import state.BookingRemote

class EndBookingAction(private val bookingRemote: BookingRemote, private val booking: Booking2) : (String?, String) -> Any {

    operator override fun invoke(userId: String?, sessionGuid: String): Any {
        return bookingRemote.endBooking(userId, sessionGuid, booking.id)
    }
}
