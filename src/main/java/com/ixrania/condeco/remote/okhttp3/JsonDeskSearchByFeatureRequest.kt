/*
 * Carries the filters for a desk search by feature, which Moshi writes under the camelCase keys
 * given in each @Json annotation.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * Location, group and floor IDs are plain Int, so they are always written, while nullable fields
 * are left out when null under Moshi's default settings.
 */
data class JsonDeskSearchByFeatureRequest(
    @Json(name = "accessToken")
    val accessToken: String?,
    @Json(name = "userLongID")
    val userLongId: String?,
    @Json(name = "locationID")
    val locationID: Int,
    @Json(name = "groupID")
    val groupID: Int,
    @Json(name = "floorID")
    val floorID: Int,
    @Json(name = "bookingType")
    val bookingType: String?,
    @Json(name = "startDate")
    val startDate: String?,
    @Json(name = "userID")
    val userID: Int?,
    @Json(name = "deskAttributes")
    val deskAttributes: List<Int>?,
    @Json(name = "wsTypeID")
    val wsTypeId: Int?
)
