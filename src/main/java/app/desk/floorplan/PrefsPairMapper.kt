/*
 * Maps Preferences to a pair of user id as Int and API version, and also serves as an RxJava error
 * consumer that passes each Throwable to ErrorReporter.
 */
package app.desk.floorplan

import app.model.Preferences
import app.prefs.AppPreferences
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import kotlin.Pair

class PrefsPairMapper: Function<Preferences, Pair<Int, Any?>>, Consumer<Throwable>{

    override fun accept(error: Throwable) {
        ErrorReporter.get().report(error)
    }

    override fun apply(prefs: Preferences): Pair<Int, Any?> {
        // A Preferences that is not an AppPreferences throws ClassCastException here.
        prefs as AppPreferences
        return Pair(prefs.userId.toInt(), prefs.apiVersion)
    }

    companion object {
        @JvmField
        val prefsMapper = PrefsPairMapper()
        @JvmField
        val errorLogger = PrefsPairMapper()
    }
}
