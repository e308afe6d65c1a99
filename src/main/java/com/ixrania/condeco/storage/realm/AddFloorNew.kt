/*
 * Creates a floor row linked back to its group and attaches it by adding it to that group's floor
 * list.
 */
package com.ixrania.condeco.storage.realm

import com.ixrania.condeco.domain.Floor

class AddFloorNew(
    private val dbrGroup: DBRGroup,
    private val floor: Floor
) : () -> Any {

    override fun invoke(): Boolean {
        val dbrFloor = DBRFloor().apply {
            id = floor.id
            name = floor.name
            floorNum = floor.floorNum
            group = dbrGroup
        }

        // Adding to a managed list copies the new object into Realm. The list's add result is
        // returned as the action's value.
        return dbrGroup.floors.add(dbrFloor)
    }
}
