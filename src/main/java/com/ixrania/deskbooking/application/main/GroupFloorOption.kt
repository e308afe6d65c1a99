package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Floor
import app.model.GroupInfo

/**
 * A group together with the floor preset for it.
 */
class GroupFloorOption(
    /** The group this option refers to. */
    val group: GroupInfo,

    /** The floor preset for the group. */
    val initialPreset: Floor
) {
    /**
     * Equality depends on group and initialPreset only. It must stay in step with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupFloorOption) return false

        if (group != other.group) return false
        if (initialPreset != other.initialPreset) return false

        return true
    }

    override fun hashCode(): Int {
        var result = group.hashCode()
        // The 31 multiplier combines both fields the way a data class would. Add any new field
        // here and in equals.
        result = 31 * result + initialPreset.hashCode()
        return result
    }

    override fun toString(): String {
        return "GroupFloorOptionModel(group=$group, initialPreset=$initialPreset)"
    }
}
