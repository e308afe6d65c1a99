/*
 * Turns a RoomInfo into a Model.Quadruple of the AppPreferences server URL, the RoomInfo, flag and
 * the user email. params must be AppPreferences, and kind has no effect because apply has only an
 * else branch.
 */
package app.search

import app.model.Preferences
import app.model.RoomInfo
import app.prefs.AppPreferences
import com.ixrania.condeco.domain.Model
import io.reactivex.rxjava3.functions.Function

class RoomInfoMapper(private val params: Preferences, private val flag: Boolean, private val kind: Int) : Function<Any, Any> {
    fun toQuadruple(roomInfo: RoomInfo) = (params as AppPreferences).let {
        Model.Quadruple(it.serverUrl, roomInfo, flag, it.userEmail)
    }

    override fun apply(t: Any) = when (kind) {
        else -> toQuadruple(t as RoomInfo)
    }
}
