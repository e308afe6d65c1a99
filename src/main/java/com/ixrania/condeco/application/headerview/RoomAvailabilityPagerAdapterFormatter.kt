/*
 * Maps an availability entry to its room name, or an empty string when the room is null.
 */
package com.ixrania.condeco.application.headerview

import app.model.RoomUnavailabilities

object RoomAvailabilityPagerAdapterFormatter : (RoomUnavailabilities) -> String {
    override fun invoke(data: RoomUnavailabilities): String {
        return data.room?.name ?: ""
    }
}
