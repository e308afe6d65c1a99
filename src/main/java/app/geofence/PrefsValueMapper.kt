/*
 * Reads apiVersion; preferences must be AppPreferences or the cast throws ClassCastException.
 */
package app.geofence

import app.model.Preferences
import app.prefs.AppPreferences
import io.reactivex.rxjava3.functions.Function

object PrefsValueMapper : Function<Preferences, String> {
    override fun apply(prefs: Preferences) = (prefs as AppPreferences).apiVersion
}
