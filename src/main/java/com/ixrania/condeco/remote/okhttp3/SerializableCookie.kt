package com.ixrania.condeco.remote.okhttp3

import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * A cookie as one string: the address it belongs to, a line break, then its Set-Cookie form.
 */
class SerializableCookie {

    fun encode(cookie: Cookie): String? = runCatching {
        HttpUrl.Builder().scheme(if (cookie.secure) "https" else "http").host(cookie.domain).encodedPath(cookie.path).build()
    }.getOrNull()?.let { "$it\n$cookie" }

    fun decode(encoded: String?): Cookie? {
        val url = encoded?.substringBefore('\n')?.toHttpUrlOrNull() ?: return null
        return Cookie.parse(url, encoded.substringAfter('\n'))
    }
}
