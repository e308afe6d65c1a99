/*
 * Moshi maps Default-prefixed JSON keys onto five nullable values, with floor as text and the rest
 * as integers, unlike JsonDefaultSetting where only floor is nullable.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonDefaultSettings(
    @Json(name = "DefaultCountry") val defaultCountry: Int?,
    @Json(name = "DefaultFloor") val defaultFloor: String?,
    @Json(name = "DefaultGroup") val defaultGroup: Int?,
    @Json(name = "DefaultLocation") val defaultLocation: Int?,
    @Json(name = "DefaultRegion") val defaultRegion: Int?,
)
