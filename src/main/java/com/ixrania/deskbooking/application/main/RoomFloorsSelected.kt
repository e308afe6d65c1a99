/*
 * Room floor selection event holding the chosen floors and whether the list is expanded, with
 * value equality over those two fields.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.model.WorkSpaceType
import app.support.CommonUtils

class RoomFloorsSelected(
    val floors: Collection<Any?>,
    val isExpanded: Boolean
) : MainEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomFloorsSelected) return false
        return floors == other.floors &&
                isExpanded == other.isExpanded
    }

    override fun hashCode(): Int {
        // The Room term is the same for every instance, so it shifts all hashes alike and equals
        // can ignore it.
        var result = WorkSpaceType.Room.hashCode() * 31
        result = CommonUtils.combineHashCollection(floors, result, 31)
        result = isExpanded.hashCode() + result
        return result
    }

    override fun toString(): String {
        return "RBWorSpaceTypeSelected(workSpaceType=${WorkSpaceType.Room}, floors=$floors, isExpanded=$isExpanded)"
    }
}
