/*
 * Pairs a selected location with the collection of locations as an immutable PopupViewState whose
 * equality, hash and text form are derived from both values.
 */
package app.ui.state

import com.ixrania.condeco.domain.Location
import app.ui.popup.PopupViewState

class LocationSelector(
    val selectedLocation: Location,
    val locations: Collection<Location>
): PopupViewState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationSelector) return false

        if (selectedLocation != other.selectedLocation) return false
        // Checking fields in a different order from hashCode is harmless, since both fields must
        // match either way.
        if (locations != other.locations) return false

        return true
    }

    override fun hashCode(): Int {
        var result = locations.hashCode()
        // Mixing starts from locations; for example, hashes 3 and 5 give 31 * 3 + 5 = 98.
        result = 31 * result + selectedLocation.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocationSelector(locations=$locations, selectedLocation=$selectedLocation)"
    }
}
