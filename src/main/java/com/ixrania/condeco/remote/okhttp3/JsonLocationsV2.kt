package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * Here can be any of fields from response:
 * ID, Name, TimeZoneOffsetInMins, TimeZone, AssetURL, LocationLatitude, LocationLongitude, EnableSelfCertification, WSTypes
 */
data class JsonLocationsV2(
    @Json(name = "EnableSelfCertification")
    val enableSelfCertification: Boolean?,
    @Json(name = "ID")
    val id: Int,
    @Json(name = "LocationLatitude")
    val locationLatitude: String?,
    @Json(name = "LocationLongitude")
    val locationLongitude: String?,
    @Json(name = "Name")
    val name: String,
    @Json(name = "TimeZone")
    val timeZone: String,
    @Json(name = "TimeZoneOffsetInMins")
    val timeZoneOffsetInMins: Int,
    @Json(name = "AssetURL")
    val assetURL: String?,
    @Json(name = "WSTypes")
    val wSTypes: Collection<JsonWSTypes>
)
