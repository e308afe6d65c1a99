/*
 * Holds one room's schedule as Moshi reads it: its unavailable periods and its business hours.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * availabilityPeriods holds the UnavailableTimes entries, not free slots.
 */
data class JsonRoomAvailability(@Json(name = "RoomId")
                                val roomId: Int,
                                @Json(name = "UnavailableTimes")
                                val availabilityPeriods: Collection<JsonAvailabilityPeriod>,
                                @Json(name = "BusinessHours")
                                val businessHours: JsonAvailabilityPeriod)
