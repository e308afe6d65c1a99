/*
 * Moshi maps one setting's JSON keys onto integer country and location values and a nullable floor
 * string.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonDefaultSetting(
    @Json(name = "Country") val country: Int,
    @Json(name = "Floor") val floor: String?,
    @Json(name = "Location") val location: Int
)
