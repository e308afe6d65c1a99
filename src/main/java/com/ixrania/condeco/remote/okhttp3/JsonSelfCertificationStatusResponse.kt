/*
 * Moshi binding for a self-certification status reply; CallResponse becomes error, Status is a
 * required Int, and the date stays a nullable string.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonSelfCertificationStatusResponse(
  @Json(name = "CallResponse") val error: JsonError,
  @Json(name = "SelfCertificationDate") val selfCertificationDate: String?,
  @Json(name = "Status") val status: Int
)
