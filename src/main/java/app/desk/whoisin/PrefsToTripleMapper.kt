/*
 * Maps loaded preferences to a triple of system settings, user id and RTO flag for an Rx chain.
 */
package app.desk.whoisin

import app.model.Preferences
import app.model.SampleData
import app.prefs.AppPreferences
import com.ixrania.condeco.domain.SystemSettings
import io.reactivex.rxjava3.functions.Function

object PrefsToTripleMapper : Function<Preferences, Triple<SystemSettings, String, Boolean>> {
    override fun apply(prefs: Preferences): Triple<SystemSettings, String, Boolean> {
        // Any Preferences that is not an AppPreferences makes this cast throw ClassCastException.
        val appPreferences = prefs as AppPreferences
        return Triple(
            appPreferences.systemSettings ?: SampleData.emptySystemSettings,
            appPreferences.userId,
            appPreferences.isRtoEnabled
        )
    }
}
