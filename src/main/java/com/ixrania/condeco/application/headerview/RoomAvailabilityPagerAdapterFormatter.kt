package com.ixrania.condeco.application.headerview

import model.RoomAvailability

object RoomAvailabilityPagerAdapterFormatter : (RoomAvailability) -> String {
    override fun invoke(data: RoomAvailability): String {
        return data.room?.name ?: ""
    }
}
