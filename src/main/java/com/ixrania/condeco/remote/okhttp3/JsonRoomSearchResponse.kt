package com.ixrania.condeco.remote.okhttp3

/**
 * The results and both counts may be missing from the reply, so they are nullable.
 */
class JsonRoomSearchResponse(
  success: Boolean,
  val RoomSearchResult: Collection<JsonFoundRoom>?,
  error: JsonServerError,
  val AvailableRoomsCount: Int?,
  val TotalRoomsCount: Int?,
) : JsonServerReplyBase(success, error) {
}
