/*
 * Identity values live in one map guarded by its own monitor, and every event is written as one
 * info line under the "Analytics" tag. The set functions feed remember, and event reads back only
 * the "user" and "serverUrl" entries. The login and location-permission events also read the lazy
 * AtomicReferences at call time. The error and plain-message helpers go straight to Log with the
 * caller's tag and add no identity suffix.
 */
package analytics

import android.util.Log
import java.util.concurrent.atomic.AtomicReference

/*
 * The app's analytics and logging calls. Events and errors go to the device log (android.util.Log)
 * with the signed-in user's identity that the setters below keep.
 */

private const val TAG = "Analytics"

/**
 * Every read and write holds this map's monitor, so setters and event may run on different
 * threads.
 */
private val identity = HashMap<String, String>()

/** The sign-in kind, location permission, network state and power-save mode sent with events. */
val loginType: Lazy<AtomicReference<Any?>> = lazy { AtomicReference<Any?>() }
/**
 * Each Lazy creates its empty reference on first .value access, and get() answers null until a
 * caller sets it. Because event drops null fields, an unset value adds nothing to the line.
 */
val locationPermission: Lazy<AtomicReference<Any?>> = lazy { AtomicReference<Any?>() }
val internetStatus: Lazy<AtomicReference<Any?>> = lazy { AtomicReference<Any?>() }
val powerMode: Lazy<AtomicReference<Any?>> = lazy { AtomicReference<Any?>() }

/**
 * A null or empty value removes the key instead of storing it, so recalled answers "" in both
 * cases.
 */
private fun remember(key: String, value: String?) {
    synchronized(identity) {
        if (value.isNullOrEmpty()) identity.remove(key) else identity[key] = value
    }
}

/**
 * A missing key answers "" and never null, so before sign-in the suffix reads "user=, server=".
 */
private fun recalled(key: String): String = synchronized(identity) { identity[key].orEmpty() }

/**
 * Each setter writes under its own key. setCondecoUrl writes "serverUrl", the key that event and
 * isCondecoUrlBlank read.
 */
fun setUser(user: String?) = remember("user", user)
fun setGuid(guid: String?) = remember("guid", guid)
fun setAccessToken(token: String?) = remember("accessToken", token)
fun setUName(uName: String?) = remember("uName", uName)
fun setJwtUserName(userName: String?) = remember("jwtUserName", userName)
fun setJwtPref(userName: String?) = remember("jwtPref", userName)
fun setTokenExpiry(expiry: String?) = remember("tokenExpiry", expiry)
fun setCondecoUrl(url: String?) = remember("serverUrl", url)
fun setSessionToken(token: String?) = remember("sessionToken", token)
/**
 * The object's toString() is what gets stored, and null clears the key.
 */
fun setDecodedToken(token: Any?) = remember("decodedToken", token?.toString())
/** A property of the signed-in user (such as the server's versions), kept with the user's identity. */
fun setUserProperty(name: String, value: String?) = remember(name, value)

/**
 * This is also true when the user was never set or was cleared, and when the stored text is only
 * whitespace.
 */
fun isUserBlank(): Boolean = recalled("user").isBlank()
fun isCondecoUrlBlank(): Boolean = recalled("serverUrl").isBlank()

/** Writes one event line: its name, the non-null fields and who is signed in to which server. */
private fun event(name: String, vararg fields: Pair<String, Any?>) {
    // For example, fields "api" to "x", "params" to null and "errorCode" to 500 give "api=x,
    // errorCode=500". With every field null the text is "", leaving two spaces before the suffix.
    val text = fields.filter { it.second != null }.joinToString(", ") { "${it.first}=${it.second}" }
    Log.i(TAG, "$name: $text (user=${recalled("user")}, server=${recalled("serverUrl")})")
}

/**
 * Goes straight to Log.e with the caller's tag, and throwable may be null;
 * sendApplicationErrorEvent does the same.
 */
fun logError(tag: String, msg: String, throwable: Throwable? = null) {
    Log.e(tag, msg, throwable)
}

fun logMessage(message: String) {
    Log.i(TAG, message)
}

fun logMessage(tag: String, message: String) {
    Log.i(tag, message)
}

fun sendApplicationErrorEvent(tag: String, message: String, throwable: Throwable?) {
    Log.e(tag, message, throwable)
}

/**
 * sendApiFailureEvent and logServerError take the same four fields and differ only in the event
 * name they write.
 */
fun sendApiFailureEvent(api: String?, params: String?, errorCode: String?, errorDescription: String?) =
    event("ApiFailure", "api" to api, "params" to params, "errorCode" to errorCode, "errorDescription" to errorDescription)

fun logServerError(api: String?, params: String?, errorCode: String?, errorDescription: String?) =
    event("ServerError", "api" to api, "params" to params, "errorCode" to errorCode, "errorDescription" to errorDescription)

/**
 * Every parameter defaults to null, so callers name only what they have. setUname is written under
 * the field name "uName", and the loginType field comes from the shared reference when the event
 * is sent.
 */
fun sendLoginEvent(
    api: String? = null, params: String? = null, message: String? = null, method: String? = null,
    errorType: String? = null, exception: String? = null, authType: String? = null, flowType: String? = null,
    setUname: String? = null, loginSuccess: String? = null, name: String? = null, eventName: String? = null,
    fromScreen: String? = null, userEmail: String? = null, onLoginFinished: String? = null, description: String? = null,
) = event(
    "Login", "api" to api, "params" to params, "message" to message, "method" to method, "errorType" to errorType,
    "exception" to exception, "authType" to authType, "flowType" to flowType, "uName" to setUname,
    "loginSuccess" to loginSuccess, "name" to name, "eventName" to eventName, "fromScreen" to fromScreen,
    "userEmail" to userEmail, "loginType" to loginType.value.get(), "onLoginFinished" to onLoginFinished,
    "description" to description,
)

/**
 * Both this and sendUserEventWithDefaults write events named "User", but with different field
 * sets.
 */
fun sendUserEvent(eventName: String? = null, source: String? = null, category: String? = null, title: String? = null) =
    event("User", "eventName" to eventName, "source" to source, "category" to category, "title" to title)

fun sendUserEventWithDefaults(title: String? = null, message: String? = null, api: String? = null, details: String? = null) =
    event("User", "title" to title, "message" to message, "api" to api, "details" to details)

fun sendTitledEvent(title: String?, source: String?, value: String?, message: String?) =
    event("Titled", "title" to title, "source" to source, "value" to value, "message" to message)

/**
 * Fields of any type are printed through their toString in the template.
 */
fun sendApiEvent(api: Any?, params: Any?, message: Any?, status: Any?, details: Any?, user: Any?) =
    event("Api", "api" to api, "params" to params, "message" to message, "status" to status, "details" to details, "user" to user)

fun logEvent(message: Any? = null, category: Any? = null, eventName: Any? = null) =
    event("Event", "message" to message, "category" to category, "eventName" to eventName)

/**
 * Two more fields are appended: the current internetStatus and powerMode values, each dropped
 * while still null.
 */
fun sendLocationPermissionEvent(
    source: Any? = null, value: Any? = null, message: Any? = null, locationPermission: Any? = null,
    gpsStatus: Any? = null, geofenceId: Any? = null, method: Any? = null, api: Any? = null, params: Any? = null,
    title: Any? = null,
) = event(
    "LocationPermission", "source" to source, "value" to value, "message" to message,
    "locationPermission" to locationPermission, "gpsStatus" to gpsStatus, "geofenceId" to geofenceId,
    "method" to method, "api" to api, "params" to params, "title" to title,
    "internetStatus" to internetStatus.value.get(), "powerMode" to powerMode.value.get(),
)

/**
 * Both values are non-null Booleans, so both always appear, e.g. "hubPermission=true,
 * gpsStatus=false".
 */
fun sendGeofencePermissionStatus(hubPermission: Boolean, gpsStatus: Boolean) =
    event("GeofencePermission", "hubPermission" to hubPermission, "gpsStatus" to gpsStatus)

fun sendGeofenceEvent(triggerCriteria: String? = null, geofenceId: String? = null, message: String? = null, screenName: String? = null) =
    event("Geofence", "triggerCriteria" to triggerCriteria, "geofenceId" to geofenceId, "message" to message, "screenName" to screenName)
