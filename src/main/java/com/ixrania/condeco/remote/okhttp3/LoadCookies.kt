package com.ixrania.condeco.remote.okhttp3

import kotlinx.coroutines.sync.withLock
import okhttp3.Cookie

/**
 * Get all cookies for a specific host, in one go.
 *
 * @param host The host of the request, as a string.
 * @return A list of cookies for this host.
 */
internal suspend fun EncryptedCookieJar.loadCookies(host: String): List<Cookie> =
    mutex.withLock { cookies[host]?.values?.toList() ?: emptyList() }
