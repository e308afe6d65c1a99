/*
 * Maps an emitted AppPreferences value to its user email; any other type fails the cast.
 */
package app.ui.listeners

import app.prefs.AppPreferences
import io.reactivex.rxjava3.functions.Function

object PrefsMapper : Function<Any, Any> {

    override fun apply(o: Any) = (o as AppPreferences).userEmail
}
