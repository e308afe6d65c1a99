/*
 * Carries the Group choices and the initially preset Group as one screen state.
 */
package app.booking.selection

import app.ui.state.ScreenMarker
import com.ixrania.condeco.domain.Group

data class SettingGroupViewState(
    val groups: Collection<Group>,
    val initialPreset: Group
) : ScreenMarker
