/*
 * Deferred room info request: passes the room, with the language id taken from the interactor's
 * context at call time, to getRoomInfo. The result is then mapped by RoomInfoMapper.
 */
package com.ixrania.condeco.application.interactor

import language.LanguageUtils
import booking.BookingInteractor
import booking.RoomInfoMapper
import app.model.Room
import state.BookingRemote

class GetRoomInfoAction(private val bookingRemote: BookingRemote,
                        private val room: Room,
                        private val interactor: BookingInteractor)
    : (String?, String) -> Any {

    operator override fun invoke(userId: String?, sessionGuid: String): Any {
        return bookingRemote.getRoomInfo(userId, sessionGuid, room, LanguageUtils.getLanguageId(interactor.context))
                .flatMap(RoomInfoMapper(interactor, 1))
    }
}
