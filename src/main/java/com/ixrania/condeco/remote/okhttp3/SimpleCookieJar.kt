/*
 * Keeps OkHttp cookies in an in-memory map guarded by a coroutine Mutex and mirrors them into an
 * EncryptedSharedPreferences file. Construction opens the encrypted store with an AES-256-GCM
 * master key, wipes the plain preferences file, and adds each stored cookie to the map under its
 * domain. saveFromResponse replaces one host's list and then rewrites every host held in memory to
 * the encrypted store. loadForRequest reads a host's list under the same lock, and clear empties
 * only the map.
 */
package com.ixrania.condeco.remote.okhttp3

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import analytics.logError
import analytics.sendTitledEvent
import app.dispatch4.doAsync
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class SimpleCookieJar(context: Context) : CookieJar {

    private val encryptedPrefs: SharedPreferences
    /**
     * Maps a host or cookie domain to its cookies; every access goes through mutex.
     */
    private val cookies = HashMap<String, List<Cookie>>()
    private val mutex = Mutex()

    init {
        val masterKey = MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        val prefs = context.getSharedPreferences(PERSISTENCE_FILE_NAME, Context.MODE_PRIVATE)
        encryptedPrefs = EncryptedSharedPreferences.create(context, ENCRYPTED_PERSISTENCE_FILE_NAME, masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
        // Only the encrypted store keeps cookies; the plain one is wiped.
        prefs.edit().clear().apply()
        try {
            // Keys are not read back, since the domain comes from the decoded cookie; a null
            // decode or a non-String value throws, ending the loop at the catch, so later entries
            // stay unloaded.
            for (cookieHost in encryptedPrefs.all) {
                val cookie = SerializableCookie().decode(cookieHost.value as String)!!
                doAsync {
                    mutex.withLock {
                        // Appends rather than replaces, so entries "a.com|sid" and "a.com|tok"
                        // whose cookies have domain a.com end up as one list of two.
                        cookies[cookie.domain] = cookies[cookie.domain].orEmpty() + cookie
                    }
                }
            }
        } catch (e: Exception) {
            sendTitledEvent(TAG, TAG, "", "aesKey $e")
            logError(TAG, msg = "Failed to load stored cookies.", throwable = e)
        }
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val host = url.host
        // An empty list returns early, so cookies already held for the host are kept.
        if (cookies.isNullOrEmpty())
            return
        // Replaces the host's whole list: a response setting only "sid" drops any other cookie
        // held in memory for that host.
        doAsync { mutex.withLock { this@SimpleCookieJar.cookies[host] = cookies } }
        // One editor collects every remove and put of the rewrite below, and apply commits them
        // together.
        val editor = encryptedPrefs.edit()
        doAsync {
            mutex.withLock {
                // Rewrites every host held in memory, each cookie of its list under its own key
                // (host and name; the loader reads the host from the cookie), in place of the one
                // cookie that was kept under the host alone.
                for ((host, cookies) in this@SimpleCookieJar.cookies) {
                    editor.remove(host)
                    for (cookie in cookies) {
                        val encodedCookies = SerializableCookie().encode(cookie).toString()
                        // Stored under keys such as "example.com|sid".
                        editor.putString("$host|${cookie.name}", encodedCookies)
                    }
                }
                editor.apply()
            }
        }
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val host = url.host
        doAsync { mutex.withLock { cookies[host] = cookies[host] ?: emptyList() } }
        // runBlocking holds the calling thread until the lock is free; an unknown host yields an
        // empty list.
        return runBlocking { mutex.withLock { cookies[host].orEmpty() } }
    }

    fun clear() {
        // The encrypted entries stay, so the next instance loads them again in init.
        doAsync { mutex.withLock { cookies.clear() } }
    }

    companion object {
        /**
         * This file is only opened to be cleared.
         */
        private const val PERSISTENCE_FILE_NAME = "CookieJarPersistence"
        private const val ENCRYPTED_PERSISTENCE_FILE_NAME = "EncryptedCookieJarsPersistence"
        private const val TAG = "SimpleCookieJar"
    }
}
