/*
 * Carries the Location choices and the initially preset Location as one screen state.
 */
package app.booking.selection

import app.ui.state.ScreenMarker
import com.ixrania.condeco.domain.Location

data class SettingLocationViewState(
    val locations: Collection<Location>,
    val initialPreset: Location,
) : ScreenMarker
