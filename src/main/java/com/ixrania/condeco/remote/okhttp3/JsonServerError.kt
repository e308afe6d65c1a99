/*
 * Moshi error payload: an integer ErrorCode plus a nullable ErrorDescription.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonServerError(
    @Json(name = "ErrorCode") val errorCode: Int,
    @Json(name = "ErrorDescription") val errorDescription: String?
)
