package com.ixrania.condeco.remote.okhttp3

/**
 * The property names are the JSON keys. uniqueKey is the stored "key_uuid" that comes back in the
 * magic link.
 */
data class JsonSendMagicLinkEmail(
    val email: String,
    val uniqueKey: String? = null
)
