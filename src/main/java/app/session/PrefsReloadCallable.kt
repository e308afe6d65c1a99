/*
 * Sets reload flags in the app preferences, applies the edits and returns the same preferences.
 * Kind 0 marks the office record reload, and every other kind marks both the booking and the room
 * booking reloads. RtoSyncFunction runs it through Completable.fromCallable, so there the writes
 * happen only when the chain reaches it.
 */
package app.session

import app.model.AndroidPreferences
import app.prefs.AppPreferences
import java.util.concurrent.Callable

class PrefsReloadCallable(
    val prefs: AndroidPreferences,
    val kind: Int
) : Callable<Any> {

    override fun call(): Any {
        return when (kind) {
            0 -> {
                val preferences = prefs as AppPreferences
                preferences.putBoolean("reload_record_office", true)
                preferences.applyEdits()
                preferences
            }
            // Kind 1 and every other kind set the same two flags.
            1 -> {
                val preferences = prefs as AppPreferences
                preferences.putBoolean("reload_booking_data", true)
                preferences.putBoolean("reload_room_booking_data", true)
                preferences.applyEdits()
                preferences
            }
            else -> {
                val preferences = prefs as AppPreferences
                preferences.putBoolean("reload_booking_data", true)
                preferences.putBoolean("reload_room_booking_data", true)
                preferences.applyEdits()
                preferences
            }
        }
    }
}
