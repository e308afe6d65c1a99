/*
 * Deferred cancel request: invoking it with a user id and session GUID sends the stored booking's
 * id and language id to cancelBooking and returns that result unchanged.
 */
package com.ixrania.condeco.application.interactor

import model.Booking2
import state.BookingRemote

class CancelBookingAction(private val bookingRemote: BookingRemote, private val booking: Booking2, private val languageId: Int) : (String?, String) -> Any {

    operator override fun invoke(userId: String?, sessionGuid: String): Any {
        return bookingRemote.cancelBooking(userId, sessionGuid, booking.id, languageId)
    }
}
