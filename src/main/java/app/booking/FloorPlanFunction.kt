/*
 * Loads a floor plan for one Floor in one of two ways, chosen by mode. With mode 0 the input must
 * be a Realm, and the stored plan is returned as a Maybe of FloorPlan. Any other mode expects a
 * Pair of preferences and remote client, and returns the remote floor plan request for today.
 */
package app.booking

import app.model.DeskAttribute
import app.model.FloorPlan
import app.model.ResourceCoordinates
import app.prefs.AppPreferences
import com.ixrania.condeco.domain.DeskState
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.storage.realm.DBRFloorPlan
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm
import org.threeten.bp.LocalDate
import state.AndroidRemote

class FloorPlanFunction(val floor: Floor, val mode: Int) : Function<Any, Any> {
    override fun apply(obj: Any): Any {
        when (mode) {
            0 -> {
                val realm = obj as Realm
                return realm.use {
                    val query = realm.where(DBRFloorPlan::class.java)
                    // All four ids are matched, so a floor that shares its id with a floor in
                    // another group, location or country is not picked up.
                    query.equalTo("floor.id", floor.id)
                    query.equalTo("floor.group.id", floor.group.id)
                    query.equalTo("floor.group.wsType.location.id", floor.group.wsType.location.id)
                    query.equalTo("floor.group.wsType.location.country.id", floor.group.wsType.location.country.id)
                    val floorPlan = query.findFirst()
                    if (floorPlan != null) {
                        val deskList = floorPlan.coordinates.map {
                            // A status index past the end of DeskState.entries maps to Inactive.
                            // For example, with three entries a stored status of 5 becomes
                            // Inactive, while 2 maps to the third entry.
                            ResourceCoordinates(
                                    it.id.toLong(),
                                    it.xPos,
                                    it.yPos,
                                    if (it.status >= DeskState.entries.size) DeskState.Inactive else DeskState.entries[it.status],
                                    it.name,
                                    it.attributes.map { attribute ->
                                        DeskAttribute(attribute.id, attribute.name)
                                    },
                                    it.isWorkplace,
                                    it.wsTypeId,
                                    it.wsTypeName,
                                    it.isBestMatch
                            )
                        }
                        Maybe.just(FloorPlan(floorPlan.path, floorPlan.floorNumber, deskList))
                    } else {
                        // When no plan is stored the Maybe completes without a value instead of
                        // failing.
                        Maybe.empty<FloorPlan>()
                    }
                }
            }
            else -> {
                // Make floor plan request
                val info = obj as Pair<*, *>
                // The pair must hold AppPreferences first and AndroidRemote second; any other
                // order or type fails with a ClassCastException.
                val prefs = info.first as AppPreferences
                val androidRemote = info.second as AndroidRemote
                // The date list holds one value, today's epoch day as an Int; for example,
                // 1970-01-11 gives 10.
                return androidRemote.getFloorPlan(prefs.ssoToken?.accessToken, prefs.sessionGuid,
                        floor.group.wsType.location.id, floor.group.id, floor.id, listOf(LocalDate.now().toEpochDay().toInt()),
                        floor.group.wsType.id, false, com.bumptech.glide.c_2.b(prefs.apiVersion).code, emptyList(), false)
            }
        }
    }
}
