/*
 * An OkHttp cookie jar that keeps cookies in a map keyed by host and then by cookie name, mirrored
 * in EncryptedSharedPreferences. The constructor builds an AES-256-GCM master key, opens the
 * encrypted file and loads each stored entry through SerializableCookie.decode. Saving adds a
 * response's cookies under the URL's host and writes them to an editor. Loading returns the
 * cookies of the URL's host that match the URL. Each public entry point runs its map work inside
 * runBlocking, so the calling thread waits for it.
 */
package com.ixrania.condeco.remote.okhttp3

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Cookies are held in memory by host and cookie name, and persisted in encrypted preferences. Every
 * map access is taken under the mutex. Expired cookies are not sent.
 */
class EncryptedCookieJar(context: Context) : CookieJar {

    internal val encryptedPrefs: SharedPreferences
    internal val cookies = HashMap<String, HashMap<String, Cookie>>()
    internal val mutex = Mutex()

    init {
        val masterKey = MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        encryptedPrefs = EncryptedSharedPreferences.create(context, ENCRYPTED_PERSISTENCE_FILE_NAME, masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
        runBlocking {
            for (stored in encryptedPrefs.all.values) {
                // A stored value that is not a String is passed as null, which decode turns into a
                // null cookie.
                storeCookie(SerializableCookie().decode(stored as? String))
            }
        }
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // An empty list returns before an editor is opened, so nothing is written.
        if (cookies.isEmpty()) return
        val editor = encryptedPrefs.edit()
        runBlocking {
            addCookiesForHost(url.host, cookies)
            persistCookies(editor)
        }
        // The editor is applied after runBlocking returns, so the disk write happens
        // asynchronously.
        editor.apply()
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        return runBlocking { loadCookies(url.host) }.filter { it.expiresAt > now && it.matches(url) }
    }

    fun clear() = runBlocking { clearCookies() }

    companion object {
        private const val ENCRYPTED_PERSISTENCE_FILE_NAME = "EncryptedCookieJarsPersistence"
    }
}
