/*
 * Describes the JSON body of a room search that also filters by room attributes, with every
 * criterion nested one level down under a roomSearchRequest key.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonRoomSearchRequestWithFeatures(val roomSearchRequest: JsonRoomSearchCriteriaWithFeatures) {
  /**
   * sessionGUID is sent as "token", and all other keys keep their property names.
   */
  data class JsonRoomSearchCriteriaWithFeatures(
    @Json(name = "token") val sessionGUID: String,
    val startDate: java.util.Date,
    val endDate: java.util.Date,
    val groupIds: kotlin.collections.Collection<Int>,
    val locationIds: kotlin.collections.Collection<Int>,
    val floorNums: kotlin.collections.Collection<Int>,
    val roomAttributes: kotlin.collections.Collection<Int>,
    val numberAttending: Int,
    val languageId: Int,
    val pageIndex: Int,
    val pageSize: Int,
    val wsTypeID: Int?
  )
}
