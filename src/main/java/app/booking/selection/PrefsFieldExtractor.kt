package app.booking.selection

import app.model.Preferences
import app.prefs.AppPreferences
import io.reactivex.rxjava3.functions.Function

/**
 * A [Function] which reads the auto check-in field of the given [AppPreferences].
 */
object PrefsFieldExtractor: Function<Preferences, Any> {

    /**
     * Throws ClassCastException when the preferences are not an AppPreferences.
     */
    override fun apply(source: Preferences): Any = (source as AppPreferences).autoCheckIn

}
