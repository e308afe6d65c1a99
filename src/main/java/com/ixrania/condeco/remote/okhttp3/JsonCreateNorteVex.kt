/*
 * Moshi request body that creates a NorteVex entry for one user on a team date, listing member and
 * resource ids.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * TeamDate is a plain string, so this class sets no date type or format.
 */
data class JsonCreateNorteVex(
    @Json(name="UserLongId") val userLongId: String,
    @Json(name="TeamDate") val teamDate: String,
    @Json(name="MemberIds") val memberIds: List<Int>,
    @Json(name="ResourceIds") val resourceIds: List<Int>,
    @Json(name="Title") val title: String,
    @Json(name="Description") val description: String,
    @Json(name="LocationId") val locationId: Int,
    @Json(name="FloorNumber") val floorNumber: Int,
    @Json(name="GroupId") val groupId: Int,
)
