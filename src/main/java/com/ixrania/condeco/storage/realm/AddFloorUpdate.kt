/*
 * Updates an existing floor row's name and floor number in place, keeping its id and group link.
 */
package com.ixrania.condeco.storage.realm

import com.ixrania.condeco.domain.Floor

class AddFloorUpdate(
    private val dbrFloor: DBRFloor,
    private val floor: Floor

) : () -> Any {

    override fun invoke() {
        dbrFloor.apply {
            name = floor.name
            floorNum = floor.floorNum
        }
    }
}
