package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonAddBooking (
        @Json(name="sessionGuid")
        val sessionGUID: String,
        @Json(name="roomBooking")
        val request: JsonRequest)
{
    /**
     * These PascalCase property names are the JSON keys, so renaming one changes the request.
     */
    data class JsonRequest (
        val TimeFrom: JsonNetDate,
        val TimeTo: JsonNetDate,
        val MeetingTitle: String,
        val NumAttending: Int,
        val LanguageID: Int,
        val RoomID: Int
    )
}
