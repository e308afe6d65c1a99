/*
 * Moshi-mapped request for a blind desk booking, with each key named explicitly to match its
 * property.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * floorIDs is a single Int, and bookingDateWithType is a String that is passed through without
 * parsing.
 */
data class JsonBlindDeskBookModel(
    @Json(name = "accessToken") val accessToken: String,
    @Json(name = "countryID") val countryID: Int,
    @Json(name = "locationID") val locationID: Int,
    @Json(name = "groupID") val groupID: Int,
    @Json(name = "floorIDs") val floorIDs: Int,
    @Json(name = "bookingDateWithType") val bookingDateWithType: String,
    @Json(name = "wsTypeID") val wsTypeID: Int
)
