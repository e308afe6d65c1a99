/*
 * Request body for changing an existing booking: a session GUID sent under the sessionGuid key
 * plus a nested bookingRequest object.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonUpdateBooking(
    @Json(name = "sessionGuid") val sessionGUID: String,
    @Json(name = "bookingRequest") val request: JsonRequest
) {
    /**
     * Booking fields keyed in PascalCase, with BookingID naming the booking and both times written
     * as JsonNetDate values.
     */
    data class JsonRequest(
        @Json(name = "BookingID") val bookingID: Int,
        @Json(name = "TimeFrom") val timeFrom: JsonNetDate,
        @Json(name = "TimeTo") val timeTo: JsonNetDate,
        @Json(name = "MeetingTitle") val meetingTitle: String,
        @Json(name = "NumAttending") val numAttending: Int,
        @Json(name = "LanguageID") val languageID: Int,
        @Json(name = "RoomID") val roomID: Int,
        @Json(name = "FloorNumber") val floorNumber: Int
    )
}
