/*
 * Carries the Country2 choices and the initially preset Country2 as one screen state.
 */
package app.booking.selection

import app.model.Country2
import app.ui.state.ScreenMarker

data class RoomSettingCountryViewState(
    val countries: Collection<Country2>,
    val initialPreset: Country2
) : ScreenMarker
