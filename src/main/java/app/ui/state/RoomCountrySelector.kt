/*
 * Holds a country collection and the selected country as an immutable PopupViewState with
 * equality, hash and text form over both values.
 */
package app.ui.state

import app.model.Country2
import app.ui.popup.PopupViewState

class RoomCountrySelector(
    val countries: Collection<Country2>,
    val selectedCountry: Country2
): PopupViewState(){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomCountrySelector) return false
        if (countries != other.countries) return false
        if (selectedCountry != other.selectedCountry) return false
        return true
    }

    override fun hashCode(): Int {
        var result = countries.hashCode()
        // For example, country hashes 2 and 7 give 31 * 2 + 7 = 69; overflow wraps silently.
        result = 31 * result + (selectedCountry.hashCode())
        return result
    }

    override fun toString(): String {
        return "RoomCountrySelector(countries=$countries, selectedCountry=$selectedCountry)"
    }
}
