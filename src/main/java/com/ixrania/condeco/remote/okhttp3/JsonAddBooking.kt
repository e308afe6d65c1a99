/*
 * Moshi-mapped body for adding a room booking: the outer object carries the session GUID and nests
 * the booking details under roomBooking.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * The outer keys are camelCase (sessionGuid, roomBooking), unlike the PascalCase keys of the
 * nested JsonRequest.
 */
data class JsonAddBooking (
        @Json(name="sessionGuid")
        val sessionGUID: String,
        @Json(name="roomBooking")
        val request: JsonRequest)
{
    /**
     * The JSON keys are PascalCase, as named in each @Json.
     */
    data class JsonRequest (
        @Json(name = "TimeFrom") val timeFrom: JsonNetDate,
        @Json(name = "TimeTo") val timeTo: JsonNetDate,
        @Json(name = "MeetingTitle") val meetingTitle: String,
        @Json(name = "NumAttending") val numAttending: Int,
        @Json(name = "LanguageID") val languageID: Int,
        @Json(name = "RoomID") val roomID: Int
    )
}
