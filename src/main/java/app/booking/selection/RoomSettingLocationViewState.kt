/*
 * Carries the Location2 choices and the initially preset Location2 as one screen state.
 */
package app.booking.selection

import app.model.Location2
import app.ui.state.ScreenMarker

data class RoomSettingLocationViewState(
    val locations: Collection<Location2>,
    val initialPreset: Location2,
) : ScreenMarker
