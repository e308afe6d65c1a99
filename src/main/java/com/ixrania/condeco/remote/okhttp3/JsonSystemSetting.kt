/*
 * Maps a JSON object with PascalCase keys onto the desk-booking settings through Moshi's @Json
 * names.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * Property names may differ from their keys, e.g. isMutiDeskAllowed reads MultiDesksAllowed;
 * canBookForOthersGlobal is an Int, not a Boolean, and only disableDeskDefaultLocation is
 * nullable.
 */
data class JsonSystemSetting (
    @Json(name = "BookingPeriod") val bookingPeriod: Int,
    @Json(name = "CanBookForOthersGlobal") val canBookForOthersGlobal: Int,
    @Json(name = "DeskBookingAllowed") val deskBookingAllowed: Boolean,
    @Json(name = "DisableDeskDefaultLocation") val disableDeskDefaultLocation: Boolean?,
    @Json(name = "IncludeWeekEnds") val includeWeekEnds: Boolean,
    @Json(name = "MultiDesksAllowed") val isMutiDeskAllowed: Boolean,
    @Json(name = "NumberOfDays") val numberOfDays: Int,
    @Json(name = "NumberOfSlots") val numberOfSlots: Int,
    @Json(name = "NumberOfWeeks") val numberOfWeeks: Int,
    @Json(name = "WeekStart") val weekStart: Int
)
