/*
 * Maps the "Success" flag and "Error" object of a deletion response.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonDeleteNorteVexResponse(
    @Json(name = "Success") val success: Boolean,
    @Json(name = "Error") val error: JsonServerError,
)
