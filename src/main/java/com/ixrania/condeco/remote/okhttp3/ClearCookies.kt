package com.ixrania.condeco.remote.okhttp3

import kotlinx.coroutines.sync.withLock

/**
 * Remove all cookies from both in-memory cache as well as encrypted storage.
 */
internal suspend fun EncryptedCookieJar.clearCookies() {
    mutex.withLock {
        cookies.clear()
    }

    try {
        encryptedPrefs.edit().clear().apply()
    } catch (ignored: Exception) {
        // Storage errors are ignored.
    }
}
