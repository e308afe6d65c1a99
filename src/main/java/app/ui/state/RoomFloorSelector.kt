/*
 * Holds a floor collection, the selected floor and a building string as an immutable
 * PopupViewState; all three take part in equals, hashCode and toString.
 */
package app.ui.state

import app.model.Floor2
import app.ui.popup.PopupViewState

class RoomFloorSelector(val floors: Collection<Floor2>, val selectedFloor: Floor2,val building: String): PopupViewState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomFloorSelector) return false
        // Whether two collections match depends on their runtime types: Lists compare order, and a
        // List never equals a Set.
        if (floors != other.floors) return false
        if (selectedFloor != other.selectedFloor) return false
        if (building != other.building) return false
        return true
    }

    override fun hashCode(): Int {
        var result = floors.hashCode()
        result = 31 * result + selectedFloor.hashCode()
        // Building is mixed in last, so two selectors differing only in building still get
        // different hashes in most cases.
        result = 31 * result + building.hashCode()
        return result
    }

    override fun toString(): String {
        return "RoomFloorSelector(floors=$floors, selectedFloor=$selectedFloor, building=$building)"
    }
}
