/*
 * Holds desk booking settings read from a JSON body through Moshi, where each @Json annotation
 * maps a PascalCase key such as "AllDay" onto a Kotlin property. Check-in periods arrive as Ints,
 * while the check-in start values stay raw Strings and are not parsed here.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * Only the four Boolean? properties can hold null; every other property is declared non-null.
 */
data class JsonDeskSettings(
    @Json(name = "AllDay")
    val isAllDay: Boolean,
    @Json(name = "AutoBump")
    val isAutoBump: Boolean,
    @Json(name = "AutoCheckIn")
    val isAutoCheckIn: Boolean,
    @Json(name = "CanBookForExternalUser")
    val canBookForExternalUser: Boolean?,
    @Json(name = "CanBookForOthers")
    val canBookForOthers: Boolean?,
    @Json(name = "CheckInPeriodAM")
    val checkInPeriodAM: Int,
    @Json(name = "CheckInPeriodPM")
    val checkInPeriodPM: Int,
    @Json(name = "CheckInRequired")
    val isCheckInRequired: Boolean,
    @Json(name = "CheckInStartAM")
    val checkInStartAM: String,
    @Json(name = "CheckInStartPM")
    val checkInStartPM: String,
    @Json(name = "CheckInStartTimeAM")
    val checkInStartTimeAM: String,
    @Json(name = "CheckInStartTimePM")
    val checkInStartTimePM: String,
    @Json(name = "PreventSpecificSpaceRequests")
    val preventSpecificSpaceRequests: Boolean?,
    @Json(name = "BookBestAvailable")
    val bookBestAvailable: Boolean?,
)
