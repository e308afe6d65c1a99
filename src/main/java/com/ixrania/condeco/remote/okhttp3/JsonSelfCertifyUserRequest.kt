/*
 * Moshi body holding an access token, self-certification flag and location ID, keyed in camel
 * case.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonSelfCertifyUserRequest(
    @Json(name = "accessToken") val accessToken: String,
    @Json(name = "selfCertified") val selfCertified: Boolean,
    @Json(name = "locationID") val locationID: Int
)
