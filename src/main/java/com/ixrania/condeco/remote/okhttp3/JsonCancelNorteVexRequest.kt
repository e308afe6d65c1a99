/*
 * Moshi request body naming the user and the NorteVex id to cancel.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonCancelNorteVexRequest (
    @Json(name="UserLongId") val userLongId: String,
    @Json(name="NorteVexId") val norteVexId: Int,
)
