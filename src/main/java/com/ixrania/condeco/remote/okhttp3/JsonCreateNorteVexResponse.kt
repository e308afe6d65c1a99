/*
 * Moshi maps a JSON reply's capitalized keys onto a success flag, an id, a reserved-workspace
 * count and a nested error object.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonCreateNorteVexResponse(
    @Json(name = "Success")
    val success: Boolean,

    @Json(name = "NorteVexId")
    val norteVexId: Int,

    @Json(name = "WorkspacesReservedCount")
    val workspacesReservedCount: Int,

    @Json(name = "Error")
    val error: JsonServerError
)
