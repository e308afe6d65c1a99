package app.session

import app.model.FloorPlan
import app.model.Preferences
import app.prefs.AppPreferences
import state.AndroidRemote
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function
import java.util.Date
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.ZoneId

/**
 * Maps the current preferences and remote to the floor plan of the given location, group and floor
 * on the given dates. Every query parameter is fixed when the mapper is built, not per call.
 */
class BookingsMapper(private val pageIndex: Int
                     , private val pageSize: Int
                     , private val maxCount: Int
                     , private val excludedIds: Collection<Date>
                     , private val limit: Int
                     , private val includeAll: Boolean) : Function<Pair<Preferences, AndroidRemote>, Maybe<FloorPlan>> {
    override fun apply(pair: Pair<Preferences, AndroidRemote>): Maybe<FloorPlan> {
        // Throws ClassCastException unless the preferences are AppPreferences.
        val prefs = pair.first as AppPreferences

        // Null when no SSO token is stored, and passed on as null.
        val token = prefs.ssoToken?.accessToken
        val remote = pair.second

        val sessionGuid = prefs.sessionGuid
        val version = com.bumptech.glide.c_2.b(prefs.apiVersion)

        return remote.getFloorPlan(token, sessionGuid, pageIndex, pageSize, maxCount, excludedIds.map { DateTimeUtils.toInstant(it).atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay().toInt() }, limit, includeAll, version.versionCode, emptyList(), false)
    }

}
