package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * success and error are plain constructor parameters handed to the base class, not properties
 * here. The other JSON keys are named in each @Json.
 */
class JsonBookingsData(
    success: Boolean,
    @Json(name = "RoomRecordsCount") val roomRecordsCount: Int?,
    @Json(name = "DeskRecordsCount") val deskRecordsCount: Int?,
    @Json(name = "RoomBookings") val roomBookings: Collection<JsonRoom>?,
    @Json(name = "DeskBookings") val deskBookings: Collection<JsonBooking>?,
    @Json(name = "EditMiniSyncBooking") val editMiniSyncBooking: Boolean?,
    @Json(name = "UName") val uName: String?,
    error: JsonServerError
) :
    JsonServerReplyBase(success, error)
