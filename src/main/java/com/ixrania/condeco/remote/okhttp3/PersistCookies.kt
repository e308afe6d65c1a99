package com.ixrania.condeco.remote.okhttp3

import android.content.SharedPreferences
import cookies.cookieKey
import kotlinx.coroutines.sync.withLock

/**
 * Populate the passed editor with the current in-memory cache of cookies.
 * Cookies that cannot be serialized are skipped.
 *
 * @param editor The [SharedPreferences.Editor].
 */
internal suspend fun EncryptedCookieJar.persistCookies(editor: SharedPreferences.Editor) {
    mutex.withLock {
        for (cookie in cookies.values.flatMap { it.values }) {
            SerializableCookie().encode(cookie)?.let { encodedCookie ->
                editor.putString(cookie.cookieKey, encodedCookie)
            }
        }
    }
}
