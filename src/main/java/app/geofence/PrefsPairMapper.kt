/*
 * Same mapping: preferences become a pair of server URL and first and last name joined by a space,
 * via an AppPreferences cast.
 */
package app.geofence

import app.model.Preferences
import app.prefs.AppPreferences
import io.reactivex.rxjava3.functions.Function

object PrefsPairMapper : Function<Preferences, Pair<String, String>> {
    override fun apply(prefs: Preferences) = Pair(
        (prefs as AppPreferences).serverUrl,
        "${prefs.userFirstName} ${prefs.userLastName}"
    )
}
