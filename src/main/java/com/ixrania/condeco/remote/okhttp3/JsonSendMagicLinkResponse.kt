/*
 * Moshi maps the reply's Success flag and AuthKeyRefreshSecs integer onto these properties.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

data class JsonSendMagicLinkResponse(
    @Json(name = "Success") val success: Boolean,
    @Json(name = "AuthKeyRefreshSecs") val authKeyRefreshSecs: Int
)
