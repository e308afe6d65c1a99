/*
 * Reads the session pair's stored token and session guid and sends them to the remote's
 * getFloorPlan, together with the floor's location, group and workspace type ids.
 */
package app.session

import app.model.FloorPlan
import app.model.SearchableAttribute
import app.prefs.AppPreferences
import com.ixrania.condeco.domain.Floor
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function
import org.threeten.bp.LocalDate
import state.AndroidRemote

/**
 * Requests the floor's plan, with its desks' state on the given dates, from the remote of the
 * session pair (preferences, remote).
 */
class DeskCountChanged(
    val floor: Floor,
    val dates: Collection<LocalDate>,
    val getFloorMapLayout: Boolean,
    val useCachedLayoutVersion: Boolean,
    val selectedAttributes: Collection<Any>
) : Function<Any, Maybe<FloorPlan>> {
    override fun apply(value: Any): Maybe<FloorPlan> {
        // Anything other than a Pair, or a pair whose parts are not an AppPreferences and an
        // AndroidRemote, fails here with a ClassCastException.
        val info = value as Pair<*, *>
        val prefs = info.first as AppPreferences
        val androidRemote = info.second as AndroidRemote
        // Each date goes as its epoch day, so 1970-01-02 is sent as 1. Selected attributes that
        // are not SearchableAttribute are dropped, and the access token is null when no SSO token
        // is stored.
        return androidRemote.getFloorPlan(prefs.ssoToken?.accessToken, prefs.sessionGuid,
                floor.group.wsType.location.id, floor.group.id, floor.id, dates.map { it.toEpochDay().toInt() },
                floor.group.wsType.id, getFloorMapLayout, useCachedLayoutVersion,
                selectedAttributes.filterIsInstance<SearchableAttribute>(), false)
    }
}
