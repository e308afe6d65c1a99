/*
 * Moshi binding for a self-certification content reply; CallResponse is read into error, and both
 * content strings may be null.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonSelfCertificationResponse(
  @Json(name = "CallResponse") val error: JsonError,
  @Json(name = "SelfCertificationContent") val selfCertificationContent: String?,
  @Json(name = "SelfCertificationDisagreeContent") val selfCertificationDisagreeContent: String?
)
