/*
 * Deferred update request: when invoked, sends the booking's id and its current title, notes,
 * dates, attendee count and room id to updateBooking. The fields are read at invoke time.
 */
package com.ixrania.condeco.application.interactor

import model.Booking2
import state.BookingRemote

class UpdateBookingAction(private val bookingRemote: BookingRemote, private val languageId: Int, private val booking: Booking2) : (String?, String) -> Any {

    operator override fun invoke(userId: String?, sessionGuid: String): Any {
        // Language id precedes the booking id here, unlike cancelBooking, where it comes last.
        return bookingRemote.updateBooking(userId,
                sessionGuid,
                languageId,
                booking.id,
                booking.title,
                booking.notes,
                booking.startDate,
                booking.endDate,
                booking.numberAttending,
                booking.room.id)

    }
}
