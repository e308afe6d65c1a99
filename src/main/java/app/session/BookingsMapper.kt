package app.session

import app.model.Booking
import app.model.Preferences
import app.prefs.AppPreferences
import state.AndroidRemote
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function

/**
 * Maps the current preferences and remote to one page of bookings. Every query parameter is fixed
 * when the mapper is built, not per call.
 */
class BookingsMapper(private val pageIndex: Int
                     , private val pageSize: Int
                     , private val maxCount: Int
                     , private val excludedIds: Collection<String>
                     , private val limit: Int
                     , private val includeAll: Boolean) : Function<Pair<Preferences, AndroidRemote>, Maybe<List<Booking>>> {
    override fun apply(pair: Pair<Preferences, AndroidRemote>): Maybe<List<Booking>> {
        // Throws ClassCastException unless the preferences are AppPreferences.
        val prefs = pair.first as AppPreferences

        // Null when no SSO token is stored, and passed on as null.
        val token = prefs.ssoToken?.accessToken
        val remote = pair.second

        val sessionGuid = prefs.sessionGuid
        val version = com.bumptech.glide.c_2.b(prefs.apiVersion)

        return com.google.crypto.tink.internal.t_2.i(remote, token, sessionGuid, pageIndex, pageSize, maxCount, excludedIds, limit, includeAll, version.versionCode, 768)
    }

}
