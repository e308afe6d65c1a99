/*
 * Moshi request body identifying a user, a NorteVex entry and a resource, with the date kept as an
 * unparsed String.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonReservedNorteVexDeskRequest(
    @Json(name = "UserLongId") val userLongId: String,
    @Json(name = "NorteVexId") val norteVexId: Int,
    @Json(name = "NorteVexDate") val norteVexDate: String,
    @Json(name = "ResourceId") val resourceId: Int
)
