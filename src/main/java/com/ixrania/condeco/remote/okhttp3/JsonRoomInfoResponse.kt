package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * success and error go to the base reply; only RoomInformation needs an explicit JSON name.
 */
class JsonRoomInfoResponse(
    success: Boolean,
    error: JsonServerError,
    @Json(name = "RoomInformation")
    val roomInformation: Collection<JsonRoomInfo>
) : JsonServerReplyBase(success, error)
