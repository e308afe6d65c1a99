/*
 * AppLog and Logger are static forwarders for Java callers to the top-level functions of
 * Analytics.kt, with some arguments renamed. Only the debug methods bypass them, writing Log.d
 * directly.
 */
package analytics

import android.util.Log

/*
 * The names under which parts of the app call the logging of Analytics.kt.
 */

object AppLog {
    private const val TAG = "AppLog"

    @JvmStatic
    fun error(tag: String, msg: String, throwable: Throwable?) = logError(tag, msg, throwable)

    @JvmStatic
    fun logError(tag: String, msg: String, throwable: Throwable?) = analytics.logError(tag, msg, throwable)

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun info(message: String) = logMessage(message)

    @JvmStatic
    fun setUser(user: String?) = analytics.setUser(user)

    @JvmStatic
    fun setServer(server: String?) = setCondecoUrl(server)

    @JvmStatic
    fun setUserProperty(name: String, value: String?) = analytics.setUserProperty(name, value)

    /**
     * This is the same Lazy object as analytics.loginType, so a value set through either one is
     * what sendLoginEvent reads.
     */
    @JvmField
    val loginType = analytics.loginType

    @JvmStatic
    fun logGeofence(title: String?, message: String?, user: String?, details: String?) =
        sendUserEventWithDefaults(title = title, message = message, details = "$details ($user)")

    @JvmStatic
    fun api(endpoint: String? = null, message: String? = null, details: String? = null, apiName: String? = null) =
        sendApiEvent(endpoint, null, message, null, details, apiName)

    @JvmStatic
    fun logAuthStep(details: String? = null, step: String? = null, event: String? = null, user: String? = null, process: String? = null) =
        sendLoginEvent(params = details, message = step, eventName = event, setUname = user, flowType = process)
}

object Logger {
    @JvmStatic
    fun e(tag: String, msg: String, throwable: Throwable?) = logError(tag, msg, throwable)

    @JvmStatic
    fun error(tag: String, msg: String, throwable: Throwable?) = logError(tag, msg, throwable)
}
