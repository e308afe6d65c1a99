/*
 * Holds a location collection and the selected location as an immutable PopupViewState with value
 * equality over both.
 */
package app.ui.state

import app.model.Location2
import app.ui.popup.PopupViewState

class RoomLocationSelector(
    val locations: Collection<Location2>,
    val selectedLocation: Location2
): PopupViewState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomLocationSelector) return false
        if (locations != other.locations) return false
        if (selectedLocation != other.selectedLocation) return false
        return true
    }

    override fun hashCode(): Int {
        var result = locations.hashCode()
        // For example, hashes 4 and 9 give 31 * 4 + 9 = 133.
        result = 31 * result + selectedLocation.hashCode()
        return result
    }

    override fun toString(): String {
        return "RoomLocationSelector(locations=$locations, selectedLocation=$selectedLocation)"
    }
}
