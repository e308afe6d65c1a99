/*
 * Supplies two shared RxJava callbacks from one class. errorLogger is a Consumer that drops every
 * error. migrationMapper turns a Preferences value into a Single of migration inputs, and
 * StartupStepHandler passes it to flatMap.
 */
package app.startup

import app.model.Preferences
import app.prefs.AppPreferences
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class MigrationStateMapper : Consumer<Throwable>, Function<Any, Any> {
    override fun accept(error: Throwable) {
        // Errors are deliberately ignored.
    }

    override fun apply(result: Any): Any {
        val prefs = result as Preferences
        val preferences = prefs as AppPreferences
        // Returns a Single rather than a plain value so it can sit inside flatMap. The Triple
        // holds the server URL, the stored key_on_migration_done flag and a value computed from
        // apiVersion, and both casts above fail unless the input is an AppPreferences.
        return Single.just(Triple(preferences.serverUrl,
                preferences.preferences.getBoolean("key_on_migration_done"),
                com.bumptech.glide.c_2.b(preferences.apiVersion).r))
    }

    companion object {
        @JvmField
        val errorLogger = MigrationStateMapper()

        @JvmField
        val migrationMapper = MigrationStateMapper()
    }
}
