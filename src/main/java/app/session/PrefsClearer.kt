/*
 * Clears the session by setting the GUID to an empty string, applies the change, and returns an
 * already-completed Completable for chaining.
 */
package app.session

import io.reactivex.rxjava3.core.Completable
import app.model.Preferences
import app.prefs.AppPreferences
import io.reactivex.rxjava3.functions.Function
internal object PrefsClearer : Function<Any, Any> {

    override fun apply(o: Any): Any {
        val prefs = o as Preferences
        val editable = prefs as AppPreferences
        editable.setSessionGuid("")
        editable.applyChanges()
        return Completable.complete()
    }
}
