package app.databinding

import android.content.Context
import android.content.SharedPreferences
import app.booking2.AppComponent
import io.reactivex.rxjava3.functions.Action

/**
 * Last step of clearing the local data on sign-out: empties the app's cache directory and resets
 * the stored preferences but the server url, as the start screen does (StartupActionHandler 7).
 */
class CacheCleaner(private val context: Context) : Action {
    override fun run() {
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        val preferences = AppComponent.get().session
        val serverUrl = preferences.serverUrl
        preferences.store().editor().clear()
        (preferences.store().pendingEditor.getAndSet(null) as SharedPreferences.Editor?)?.apply()
        preferences.setString("server_url", serverUrl)
        preferences.applyChanges()
    }
}
