/*
 * Carries the Country choices and the initially preset Country as one screen state.
 */
package app.booking.selection

import app.ui.state.ScreenMarker
import com.ixrania.condeco.domain.Country

data class SettingCountryViewState(
    val countries: Collection<Country>,
    val initialPreset: Country,
) : ScreenMarker
