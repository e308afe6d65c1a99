/*
 * Holds room-booking settings that Moshi reads from PascalCase keys.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * DefaultNumberOfAttendees is read as a nullable String; only roomBookingAllowed is non-null.
 */
data class JsonSystemSettings(
    @Json(name = "DefaultNumberOfAttendees") val defaultNumberOfAttendees: String?,
    @Json(name = "MeetingTitleRequired") val meetingTitleRequired: Boolean?,
    @Json(name = "RoomBookingAllowed") val roomBookingAllowed: Boolean
)
