/*
 * Moshi maps the ResponseCode and ResponseMessage keys to errorCode and errorDescription; the
 * description may be null.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonError(
    @Json(name = "ResponseCode") val errorCode: Int,
    @Json(name = "ResponseMessage") val errorDescription: String?,
)
