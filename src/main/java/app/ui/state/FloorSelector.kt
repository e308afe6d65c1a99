/*
 * Bundles a floor collection, the chosen floor and a building string into an immutable
 * PopupViewState whose equals, hashCode and toString all use these three values, so equal
 * instances always share a hash.
 */
package app.ui.state

import com.ixrania.condeco.domain.Floor
import app.ui.popup.PopupViewState

class FloorSelector(val floors: Collection<Floor>, val selectedFloor:Floor,val building: String): PopupViewState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FloorSelector) return false
        // Collection equality follows the runtime types passed in: a List compares element order,
        // and a List never equals a Set holding the same floors.
        if (floors != other.floors) return false
        if (selectedFloor != other.selectedFloor) return false
        if (building != other.building) return false
        return true
    }

    override fun hashCode(): Int {
        var result = floors.hashCode()
        result = 31 * result + (selectedFloor.hashCode())
        result = 31 * result + (building.hashCode())
        return result
    }

    override fun toString(): String {
        return "FloorSelector(floors=$floors, selectedFloor=$selectedFloor, building=$building)"
    }
}
