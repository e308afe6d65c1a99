/*
 * Open envelope of an integer ResponseCode and a nullable ResponseData string, extendable by
 * subclasses.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

open class JsonServerResponse(@Json(name = "ResponseCode") val responseCode: Int, @Json(name = "ResponseData") val responseData: String?)
