package app.session

import app.model.Preferences
import app.prefs.AppPreferences
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.completable.e_2

internal object PrefsClearer : Function<Any, Any> {

    /**
     * Blanks only the session GUID; all other stored login values stay in place.
     */
    override fun apply(o: Any): Any {
        val prefs = o as Preferences
        val editable = prefs as AppPreferences
        editable.sessionGuid = ""
        editable.apply()
        return e_2.f
    }
}
