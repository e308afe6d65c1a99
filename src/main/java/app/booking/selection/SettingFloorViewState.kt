/*
 * Carries the Floor choices, the initially preset Floor and a building name as screen state.
 */
package app.booking.selection

import app.ui.state.ScreenMarker
import com.ixrania.condeco.domain.Floor

data class SettingFloorViewState(
    val floors: Collection<Floor>,
    val initialPreset: Floor,
    val buildingName: String
) : ScreenMarker
