/*
 * Turns preferences into a pair of server URL and "first last" name; non-AppPreferences input
 * throws ClassCastException.
 */
package app.geofence

import app.model.Preferences
import app.prefs.AppPreferences
import io.reactivex.rxjava3.functions.Function

object PrefsNamePairMapper : Function<Preferences, Pair<String, String>> {
    override fun apply(prefs: Preferences) =
        Pair(
            (prefs as AppPreferences).serverUrl,
            "${prefs.userFirstName} ${prefs.userLastName}"
        )
}
