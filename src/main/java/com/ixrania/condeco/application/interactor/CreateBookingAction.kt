/*
 * Deferred create-booking request that keeps every booking detail until it is invoked with a user
 * id and session GUID. It then derives the numeric room id from the room's compound key and passes
 * all values to createBooking.
 */
package com.ixrania.condeco.application.interactor

import java.util.Date
import app.model.Room
import model.WsTypes
import state.BookingRemote

class CreateBookingAction(private val bookingRemote: BookingRemote,
                          private val room: Room,
                          private val from: Date,
                          private val to: Date,
                          private val title: String,
                          private val numberAttending: Int,
                          private val languageId: Int,
                          private val wsTypes: WsTypes)
    : (String?, String) -> Any {

    operator override fun invoke(userId: String?, sessionGuid: String): Any {

        // Room id is the text after the last underscore: "site_42" gives 42, while "site" or
        // "site_x" makes toInt throw and gives -1. The call still goes ahead with -1.
        return bookingRemote.createBooking(
                userId,
                sessionGuid,
                try {
                    // -1 when the compound key holds no numeric room id
                    room.compoundKey.split('_').last().toInt()
                } catch (e: Exception) {
                    -1
                },
                from,
                to,
                title,
                numberAttending,
                languageId,
                wsTypes
        )
    }
}
