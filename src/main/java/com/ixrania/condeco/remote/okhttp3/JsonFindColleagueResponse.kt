/*
 * Colleague search reply that pairs the CallResponse status with a non-null list of user details.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonFindColleagueResponse (
    @Json(name = "CallResponse") val error: JsonError,
    @Json(name = "userDetails") val userDetails: List<JsonUserDetails>
)
