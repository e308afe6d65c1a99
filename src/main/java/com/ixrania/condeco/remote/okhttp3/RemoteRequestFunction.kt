/*
 * Acts as one RxJava Function whose behaviour is picked by the integer mode, with argument as the
 * single string each branch uses. apply dispatches on mode: 0 turns a failure into an error
 * Single, 1 to 3 query a Realm store, 4 to 7 go through runRequest to build remote calls from a
 * Pair of preferences and data source, and 8 and other modes read or write preferences. runRequest
 * and countMatches branch on the same mode again, so the input passed to apply must match the type
 * that mode casts to. readNextInt treats argument as a string of encoded integers and uses mode as
 * its read cursor.
 */
package com.ixrania.condeco.remote.okhttp3

import androidx.datastore.preferences.protobuf.i_2
import com.bumptech.glide.c_2
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.condeco.storage.realm.DBFloor
import com.ixrania.condeco.storage.realm.DBLocation
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.realm.W_2
import app.headerview.pager.ItemMapper
import app.prefs.AppPreferences
import retrofit2.HttpException
import app.session.SessionRenewFunction
import app.session.StoreValueFunction

class RemoteRequestFunction : Function<Any, Any> {
    /**
     * Selects the branch in apply, runRequest and countMatches; it is a var because readNextInt
     * advances it as an index into argument.
     */
    @JvmField
    var mode: Int

    /**
     * Its meaning depends on mode, for example the colleague name in modes 4 and 5, the location
     * list in mode 6 and the FCM token in mode 7 and in the final branch of apply.
     */
    @JvmField
    val argument: String

    /**
     * Defaults mode to 0, the error-mapping branch.
     */
    constructor(argument: String) {
        this.argument = argument
        mode = 0
    }

    constructor(argument: String, mode: Int) {
        this.mode = mode
        this.argument = argument
    }

    /**
     * Same as the constructor above, with the parameters in the other order.
     */
    constructor(mode: Int, argument: String) {
        this.mode = mode
        this.argument = argument
    }

    override fun apply(t: Any): Any {
        // Each branch casts t to the type it expects, so a mismatched input throws
        // ClassCastException.
        return when (mode) {
            0 -> {
                val throwable = t as Throwable
                // Only an HttpException for which i_2.d, given the session-token path, argument
                // and status code, returns 401 becomes a SessionExpiredException; any other
                // failure is passed on unchanged as the error.
                if (throwable is HttpException &&
                    i_2.d(
                        throwable,
                        "/mobileapi/MobileService.svc/User/GetSessionTokenV2",
                        argument,
                        throwable.code().toString()
                    ) == 401
                ) {
                    Single.error<Any>(SessionExpiredException("Not authorised to renew session", 0))
                } else {
                    Single.error<Any>(throwable)
                }
            }

            // Modes 1 and 2 both count rows, and countMatches picks the table by checking mode
            // again.
            1 -> countMatches(t as W_2)

            2 -> countMatches(t as W_2)

            3 -> {
                val realm = t as W_2
                realm.use {
                    val query = realm.I(DBLocation::class.java)
                    query.f("country.id", argument)
                    val results = query.g()
                    // toList runs inside use, so the rows are read before the store is closed; the
                    // !! throws if the query gives null.
                    results!!.asSequence().map(ItemMapper(11)).toList()
                }
            }

            // Modes 4 to 7 return a SingleSource built by runRequest.
            4 -> runRequest(t as Pair<*, *>)

            5 -> runRequest(t as Pair<*, *>)

            6 -> runRequest(t as Pair<*, *>)

            7 -> runRequest(t as Pair<*, *>)

            8 -> {
                val preferences = t as AppPreferences
                val enabled = c_2.b(preferences.apiVersion).n
                Pair(argument, enabled)
            }

            else -> {
                // Stores the FCM token held in this function
                val preferences = t as AppPreferences
                preferences.putString("key_fcm_token", argument)
                preferences.applyEdits()
                preferences
            }
        }
    }

    fun runRequest(pair: Pair<*, *>): SingleSource<*> {
        when (mode) {
            4 -> {
                // Modes 4 and 5 send the same findColleagues request and differ only in the mapper
                // codes and the SessionRenewFunction code applied to the result.
                val (preferences, remote) = pair
                val app = preferences as AppPreferences
                val auth = app.ssoToken
                val token = auth?.accessToken
                val sessionGuid: String = app.sessionGuid
                // The insertion-ordered params map is handed to both the success mapper and the
                // error mapper.
                val params = LinkedHashMap<String, String>()
                params["accessToken"] = sessionGuid
                params["name"] = argument
                // The authorization value is "Bearer " plus the SSO access token, or null when no
                // SSO token is stored.
                val single = (remote as CondecoRemoteDataSource).mobileApi.findColleagues(
                    if (token != null) "Bearer $token" else null,
                    sessionGuid,
                    argument
                )
                val mapped = single.map(ApiResponseMapper<JsonFindColleagueResponse, Any>(params, 8))
                // A failed call is replaced by the Single the mapper returns rather than being
                // passed on directly.
                val resumed = mapped.onErrorResumeNext(ApiResponseMapper<Throwable, Single<Any>>(params, 9))
                return resumed.map(SessionRenewFunction(app, 2))
            }

            5 -> {
                val (preferences, remote) = pair
                val app = preferences as AppPreferences
                val auth = app.ssoToken
                val token = auth?.accessToken
                val sessionGuid: String = app.sessionGuid
                val params = LinkedHashMap<String, String>()
                params["accessToken"] = sessionGuid
                params["name"] = argument
                val single = (remote as CondecoRemoteDataSource).mobileApi.findColleagues(
                    if (token != null) "Bearer $token" else null,
                    sessionGuid,
                    argument
                )
                val mapped = single.map(ApiResponseMapper<JsonFindColleagueResponse, Any>(params, 10))
                val resumed = mapped.onErrorResumeNext(ApiResponseMapper<Throwable, Single<Any>>(params, 11))
                return resumed.map(SessionRenewFunction(app, 3))
            }

            6 -> {
                val (preferences, remote) = pair
                val app = preferences as AppPreferences
                val auth = app.ssoToken
                val token = auth?.accessToken
                val sessionGuid: String = app.sessionGuid
                val params = LinkedHashMap<String, String>()
                params["accessToken"] = sessionGuid
                params["locations"] = argument
                val single = (remote as CondecoRemoteDataSource).mobileApi.geoFencingCheckIn(
                    if (token != null) "Bearer $token" else null,
                    sessionGuid,
                    argument
                )
                // Success and failure both go through CheckInParamsFunction, with code 0 on
                // success and 1 on error, and the same argument and params.
                val mapped = single.map(CheckInParamsFunction(0, argument, params))
                return mapped.onErrorResumeNext(CheckInParamsFunction(1, argument, params) as Function<Throwable, SingleSource<Any>>)
            }

            else -> {}
        }
        // Mode 7, and any other mode that reaches this point, registers argument as the FCM token.
        val (preferences, remote) = pair
        val app = preferences as AppPreferences
        val auth = app.ssoToken
        val token = auth?.accessToken
        val sessionGuid: String = app.sessionGuid
        // The installation id is only sent when a different FCM token was stored before
        val existingTokenEmpty = app.preferences.getStringOrDefault("key_fcm_token", "").length <= 0
        val notificationId = if (existingTokenEmpty || app.preferences.getStringOrDefault("key_fcm_token", "") == argument) {
            null
        } else {
            // An empty installation id also gives null. Example: stored token "a", argument "b"
            // and installation id "x" give "x"; a stored token of "b" gives null.
            app.preferences.getStringOrDefault("key_installation_id", "").takeIf { it.length != 0 }
        }
        val request = JsonFCMRegisterRequest(
            JsonDeviceRegisterRequest(notificationId, sessionGuid, "fcm", argument)
        )
        val single = (remote as CondecoRemoteDataSource).mobileApi.notificationRegister(
            if (token != null) "Bearer $token" else null,
            request
        )
        val mapped = single.map<Any>(DeviceRegisterMapper)
        val resumed = mapped.onErrorResumeNext(UnauthorisedMapper)
        return resumed.map(StoreValueFunction(app, argument, 1))
    }

    /** Counts the stored rows whose location or country id equals [argument]. */
    fun countMatches(realm: W_2): Long {
        // Mode 1 counts DBFloor rows by wsType.location.id; every other mode counts DBLocation
        // rows by country.id.
        when (mode) {
            1 -> {
                realm.use {
                    val query = realm.I(DBFloor::class.java)
                    query.f("wsType.location.id", argument)
                    val baseRealm = query.a
                    baseRealm.n()
                    baseRealm.n()
                    // The size is taken inside use, so the count is read before the store is
                    // closed.
                    return query.findAll().size.toLong()
                }
            }

            else -> {
                realm.use {
                    val query = realm.I(DBLocation::class.java)
                    query.f("country.id", argument)
                    val baseRealm = query.a
                    baseRealm.n()
                    baseRealm.n()
                    return query.findAll().size.toLong()
                }
            }
        }
    }

    /** Decodes the next value, stored as 13-bit chunks in chars at or above 0xD800. */
    fun readNextInt(): Int {
        // mode is post-incremented, so each char consumed moves it on by one, which also changes
        // the branch apply, runRequest and countMatches take afterwards.
        val index = mode++
        val c = argument[index]
        // A char below 0xD800 is a complete value by itself.
        if (c.code < 0xd800) return c.code
        // Example: the chars 0xD805 then 0x0002 give 5 here, then 5 or (2 shl 13) = 16389.
        var result = c.code and 0x1fff
        var shift = 13
        while (true) {
            // Throws StringIndexOutOfBoundsException if argument ends while the chars read so far
            // are all at or above 0xD800.
            val next = argument[mode++]
            if (next.code < 0xd800) return result or (next.code shl shift)
            result = result or ((next.code and 0x1fff) shl shift)
            shift += 13
        }
    }
}
