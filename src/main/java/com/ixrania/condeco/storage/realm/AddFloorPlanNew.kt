/*
 * Builds a floor plan row linked to its floor and turns each domain coordinate into a
 * floor-resource entry. It then inserts the whole plan, entries included, in one call inside a
 * write transaction.
 */
package com.ixrania.condeco.storage.realm

import com.ixrania.condeco.domain.Floor
import io.realm.Realm
import app.model.FloorPlan

class AddFloorPlanNew(
    private val dbrFloor: DBRFloor,
    private val floorPlan: FloorPlan,
    private val floor: Floor,
    private val realm: Realm,

    ) : () -> Any {

    override fun invoke() {
        val dbrFloorPlan = DBRFloorPlan().apply {
            floor = dbrFloor
            path = floorPlan.path
            // The qualified receiver is needed because, inside apply, a plain floor would name the
            // plan's own floor link.
            floorNumber = this@AddFloorPlanNew.floor.floorNum
            // map is used only for its side effect. x goes through toInt, while y and resourceId
            // pass through unchanged.
            floorPlan.coordinates.map {
                coordinates.add(
                    DBRFloorResources(
                        it.x.toInt(),
                        it.y,
                        it.resourceId
                    )
                )
            }
        }
        realm.insert(dbrFloorPlan)
    }
}
