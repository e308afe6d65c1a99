/*
 * UI event carrying the chosen location option for room search.
 */
package app.ui.state

import app.model.Location2

data class OnRoomLocationOptionSelected(
    val selectedLocation: Location2
) : UiEvent()
