/*
 * Holds one room's general booking details, read from JSON by Moshi using the capitalized key
 * names.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * Only the floor and location names may be null.
 */
data class JsonRoomGeneralData(
    @Json(name = "CountryID") val countryID: Int,
    @Json(name = "FloorNum") val floorNum: Int,
    @Json(name = "LocationID") val locationID: Int,
    @Json(name = "MeetingTitle") val meetingTitle: String,
    @Json(name = "NumAttending") val numAttending: Int,
    @Json(name = "FloorName") val floorName: String?,
    @Json(name = "LocationName") val locationName: String?
)
