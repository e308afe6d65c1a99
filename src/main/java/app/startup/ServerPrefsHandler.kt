/*
 * Holds two preference callbacks. warningConsumer sets show_server_warning to true and applies it.
 * prefsFunction makes sure a stored token exists, logs server details when a session is present
 * and maps the preferences to Pair(sessionGuid, serverUrl), which StartupStepHandler kind 1
 * unpacks.
 */
package app.startup

import app.model.Preferences
import app.prefs.AppPreferences
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import analytics.logMessage

class ServerPrefsHandler : Consumer<Any>, Function<Any, Any> {
    override fun accept(result: Any) {
        val prefs = result as Preferences
        val sp = prefs as AppPreferences
        sp.putBoolean("show_server_warning", true)
        sp.applyEdits()
    }

    override fun apply(result: Any): Any {
        val prefs = result as Preferences
        val sp = prefs as AppPreferences
        // A null token is replaced by an empty string and applied, so later reads of storedToken
        // see a non-null value.
        if (sp.storedToken == null) {
            sp.storedToken = ""
            sp.applyEdits()
        }
        // Server URL, API version and app_version are logged only when the session GUID is
        // non-empty.
        if (sp.sessionGuid.length > 0) {
            logMessage("server: " + sp.serverUrl + ", apiVersion: " + sp.apiVersion +
                    ", enterpriseVersion: " + sp.preferences.getString("app_version"))
        }
        return Pair(sp.sessionGuid, sp.serverUrl)
    }

    companion object {
        @JvmField
        val warningConsumer = ServerPrefsHandler()

        @JvmField
        val prefsFunction = ServerPrefsHandler()
    }
}
