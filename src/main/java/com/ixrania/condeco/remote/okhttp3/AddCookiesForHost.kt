package com.ixrania.condeco.remote.okhttp3

import kotlinx.coroutines.sync.withLock
import okhttp3.Cookie

/**
 * Add multiple cookies for a specific host, in one go.
 *
 * @param host The host of the response, as a string.
 * @param newCookies A list of cookies to be stored for this host.
 */
internal suspend fun EncryptedCookieJar.addCookiesForHost(host: String, newCookies: List<Cookie>) {
    mutex.withLock {
        cookies.getOrPut(host) { HashMap() }.run {
            newCookies.forEach { this[it.name] = it }
        }
    }
}
