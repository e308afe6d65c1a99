/*
 * Adds per-room availability entries to the shared success-and-error reply base.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * The availability list is nullable, so callers must check it before iterating.
 */
class JsonRoomAvailabilitiesResponse(success: Boolean, error: JsonServerError,
                                     @Json(name = "RoomAvailibilities")
                                     val roomAvailabilities: Collection<JsonRoomAvailability>?) : JsonServerReplyBase(
        success, error)
