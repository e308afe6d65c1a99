package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * Property names are the JSON keys: sessionGUID is sent as "UserID", and StartDate and EndDate
 * keep their capitals.
 */
data class JsonRoomSearchCriteria(
  @Json(name = "UserID") val sessionGUID: String,
  val StartDate: JsonNetDate,
  val EndDate: JsonNetDate,
  val groupID: kotlin.collections.Collection<Int>,
  val locationID: kotlin.collections.Collection<Int>,
  val floorNum: kotlin.collections.Collection<Int>,
  val numberAttending: Int,
  val languageId: Int,
  val pageIndex: Int,
  val pageSize: Int,
  val wsTypeID: Int?
)
