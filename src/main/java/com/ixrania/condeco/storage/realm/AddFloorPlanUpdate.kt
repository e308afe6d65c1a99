/*
 * Replaces a stored floor plan's number, path and coordinate entries with those of a domain
 * FloorPlan.
 */
package com.ixrania.condeco.storage.realm

import app.model.FloorPlan

class AddFloorPlanUpdate(
    private val dbrFloorPlan: DBRFloorPlan,
    private val floorPlan: FloorPlan

) : () -> Any {

    override fun invoke() {
        dbrFloorPlan.apply {
            floorNumber = floorPlan.floorNumber
            path = floorPlan.path
            // The old resource objects are deleted first. Clearing the list alone would only drop
            // the references and leave those objects stored.
            coordinates.deleteAllFromRealm()
            coordinates.clear()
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
    }
}
