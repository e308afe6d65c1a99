/*
 * Moshi maps the snake_case access, refresh and id token keys onto three properties, each of which
 * may be null.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonSSOTokens(
        @Json(name = "access_token")
        val accessToken: String?,
        @Json(name = "refresh_token")
        val refreshToken: String?,
        @Json(name = "id_token")
        val idToken: String?)
