package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * Magic-link login reply; only Success has a renamed key.
 */
data class JsonLoginWithMagicLinkResponse(
    @Json(name = "Success") val success: Boolean,
    val token: String,
    val sessionToken: String
)
