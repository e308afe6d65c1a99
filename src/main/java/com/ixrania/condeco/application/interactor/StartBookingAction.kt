/*
 * Deferred start request: when invoked, sends the stored booking id and QR code with the user id
 * and session GUID to startBooking.
 */
package com.ixrania.condeco.application.interactor

import model.Booking2
import state.BookingRemote

class StartBookingAction(private val bookingRemote: BookingRemote, private val booking: Booking2, private val qrCode: String) : (String?, String) -> Any {

    operator override fun invoke(userId: String?, sessionGuid: String): Any {
        return bookingRemote.startBooking(userId, sessionGuid, booking.id, qrCode)
    }
}
