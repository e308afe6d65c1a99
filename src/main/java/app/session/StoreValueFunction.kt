/*
 * Stores a value from the stream in the app preferences together with the extra string, then
 * passes the value on unchanged. Variant 0 takes an Int saved as the auth refresh seconds, with
 * extra as the user email; any other variant takes a String installation id, with extra as the FCM
 * token.
 */
package app.session

import app.model.Preferences
import app.prefs.AppPreferences
import io.reactivex.rxjava3.functions.Function

class StoreValueFunction(
    val session : Preferences,
    val extra   : String,
    val variant : Int
) : Function<Any, Any> {

    override fun apply(value: Any): Any = when (variant) {
        0 -> (value as Int).also { secs ->
            (session as AppPreferences).run {
                setSerializable("key_auth_refresh_secs", secs)
                putString("user_email", extra)
                applyEdits()
            }
        }
        else -> (value as String).also { instId ->
            (session as AppPreferences).run {
                putString("key_installation_id", instId)
                putString("key_fcm_token", extra)
                applyEdits()
            }
        }
    }

}
