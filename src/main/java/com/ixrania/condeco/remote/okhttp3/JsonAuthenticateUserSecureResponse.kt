package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * ResponseData and Result may be null.
 */
class JsonAuthenticateUserSecureResponse (
		@Json(name = "ResponseCode") val responseCode: Int,
		@Json(name = "ResponseData") val responseData: String?,
		@Json(name = "Result") val result: JsonLoginResult?
)
