package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonUpdateBooking(
    @Json(name = "sessionGuid") val sessionGUID: String,
    @Json(name = "bookingRequest") val request: JsonRequest
) {
    data class JsonRequest(
        val BookingID: Int,
        val TimeFrom: JsonNetDate,
        val TimeTo: JsonNetDate,
        val MeetingTitle: String,
        val NumAttending: Int,
        val LanguageID: Int,
        val RoomID: Int,
        val FloorNumber: Int
    )
}
