package com.ixrania.condeco.remote.okhttp3

/**
 * Key casing is mixed: Success is capitalised, while token and sessionToken are not.
 */
data class JsonLoginWithMagicLinkResponse(
    val Success: Boolean,
    val token: String,
    val sessionToken: String
)
