package com.ixrania.condeco.remote.okhttp3

import kotlinx.coroutines.sync.withLock
import okhttp3.Cookie

/**
 * Add a cookie to the in-memory persistence store, keyed by its domain.
 *
 * @param cookie The cookie.
 * @return The cookie's domain, or null if there is no cookie.
 */
internal suspend fun EncryptedCookieJar.storeCookie(cookie: Cookie?): String? {
    return mutex.withLock {
        cookie?.let {
            val host = it.domain
            cookies.getOrPut(host) { HashMap() }[it.name] = it
            host
        }
    }
}
