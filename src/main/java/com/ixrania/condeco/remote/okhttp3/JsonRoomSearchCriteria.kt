package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * sessionGUID is sent as "UserID", and StartDate and EndDate keep their capitals in the JSON
 * keys.
 */
data class JsonRoomSearchCriteria(
  @Json(name = "UserID") val sessionGUID: String,
  @Json(name = "StartDate") val startDate: JsonNetDate,
  @Json(name = "EndDate") val endDate: JsonNetDate,
  val groupID: kotlin.collections.Collection<Int>,
  val locationID: kotlin.collections.Collection<Int>,
  val floorNum: kotlin.collections.Collection<Int>,
  val numberAttending: Int,
  val languageId: Int,
  val pageIndex: Int,
  val pageSize: Int,
  val wsTypeID: Int?
)
