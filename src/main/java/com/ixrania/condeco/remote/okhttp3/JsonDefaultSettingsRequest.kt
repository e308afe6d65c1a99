/*
 * Maps default desk and room selections onto the JSON keys of a settings request.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * Kotlin property names differ from the wire keys; for example, sessionGuid is written as "token".
 */
data class JsonDefaultSettingsRequest(
    @Json(name="token") val sessionGuid: String,
    @Json(name="deskLocationID") val deskLocationId: Int,
    @Json(name="deskGroupID") val deskGroupId: Int,
    @Json(name="deskFloorID") val deskFloorId: Int,
    @Json(name="roomLocationID") val roomLocationId: Int,
    @Json(name="roomFloorID") val roomFloorId: String,
    @Json(name="roomGroupID") val roomGroupId: Int
)
