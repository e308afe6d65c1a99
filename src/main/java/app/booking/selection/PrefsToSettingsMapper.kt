/*
 * Casts the preferences to AppPreferences and maps each value of defaultSettingObservable through
 * a SessionRenewFunction built from them and 10.
 */
package app.booking.selection

import app.model.Preferences
import app.prefs.AppPreferences
import app.session.SessionRenewFunction
import io.reactivex.rxjava3.functions.Function

object PrefsToSettingsMapper : Function<Preferences, Any> {

    override fun apply(prefs: Preferences): Any =
        (prefs as AppPreferences).defaultSettingObservable.map(SessionRenewFunction(prefs, 10))

}
