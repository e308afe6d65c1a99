/*
 * UI event carrying the chosen country option for room search.
 */
package app.ui.state

import app.model.Country2

data class OnRoomCountryOptionSelected(
    val selectedCountry: Country2
) : UiEvent()
