/*
 * Deferred availability query for several rooms on one date and time zone. When invoked, it turns
 * each room's compound key into a numeric id and fetches unavailabilities. The result is mapped
 * with RoomAvailabilityMapper over the same rooms, and errors become RoomAvailabilityErrors.EMPTY.
 */
package com.ixrania.condeco.application.interactor

import booking.BookingInteractor
import mapper.RoomAvailabilityMapper
import booking.RoomAvailabilityErrors
import java.util.Collection
import java.util.Date
import java.util.TimeZone
import app.model.Room
import state.BookingRemote

class GetRoomAvailabilitiesAction(private val bookingRemote: BookingRemote,
                                  private val rooms: Collection<Room>,
                                  private val forDate: Date,
                                  private val timezone: TimeZone,
                                  private val interactor: BookingInteractor)
    : (String?, String) -> Any {

    operator override fun invoke(userId: String?, sessionGuid: String): Any {
        return bookingRemote.getRoomUnavailabilities(
                userId,
                sessionGuid,
                rooms.map {
                    try {
                        // -1 when the compound key holds no numeric room id
                        it.compoundKey.split('_').last().toInt()
                    } catch (e: Exception) {
                        -1
                    }
                },
                forDate,
                timezone
        )
                .flatMap(RoomAvailabilityMapper(interactor, rooms))
                .onErrorReturn(RoomAvailabilityErrors.EMPTY)
    }
}
