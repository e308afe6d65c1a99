/*
 * Maps a room search reply, made of the found rooms and two room counts, with success and error
 * passed to the base type.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

class JsonRoomSearchResponse(
  success: Boolean,
  @Json(name = "RoomSearchResult") val roomSearchResult: Collection<JsonFoundRoom>?,
  error: JsonServerError,
  @Json(name = "AvailableRoomsCount") val availableRoomsCount: Int?,
  @Json(name = "TotalRoomsCount") val totalRoomsCount: Int?,
) : JsonServerReplyBase(success, error) {
}
