/*
 * UI event carrying the chosen floor option for room search.
 */
package app.ui.state

import app.model.Floor2

data class OnRoomFloorOptionSelected(
    val floor: Floor2
) : UiEvent()
