/*
 * Moshi reads only the access_token key into a nullable property.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonSSOTokenRenew(
        @Json(name = "access_token")
        val accessToken: String?)
