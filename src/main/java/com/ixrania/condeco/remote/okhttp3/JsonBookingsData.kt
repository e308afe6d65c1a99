package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * success and error are plain constructor parameters handed to the base class, not properties
 * here. The other names are the JSON keys themselves, so renaming them breaks parsing.
 */
class JsonBookingsData(
    success: Boolean,
    val RoomRecordsCount: Int?,
    val DeskRecordsCount: Int?,
    val RoomBookings: Collection<JsonRoom>?,
    val DeskBookings: Collection<JsonBooking>?,
    val EditMiniSyncBooking: Boolean?,
    @Json(name = "UName") val uName: String?,
    error: JsonServerError
) :
    JsonServerReplyBase(success, error)
