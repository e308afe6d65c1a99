/*
 * Bundles everything a settings options screen shows into one immutable state. It holds two sets
 * of defaults and system settings, a Country, Location, Group and Floor selection, and a Country2,
 * Location2 and Floor2 selection. It also carries the user's names, PIN and ID, the server URL,
 * and flags for auto check-in and PIN display.
 */
package app.booking.selection

import app.model.DefaultSetting2
import app.model.Floor2
import app.model.Location2
import app.model.SystemSettings2
import app.model.Country2
import app.ui.state.ScreenMarker
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.SystemSettings

data class SettingsOptionsViewState(
    val defaultSetting: DefaultSetting,
    val systemSettings: SystemSettings,
    val roomSystemSetting: SystemSettings2,
    val country: Country,
    val location: Location,
    val group: Group,
    val floor: Floor,
    val userFirstName: String,
    val userLastName: String,
    val serverUrl: String,
    val roomDefaultSetting: DefaultSetting2,
    val rbCountry: Country2,
    val rbLocation: Location2,
    val rbFloor: Floor2,
    val autoCheckInEnabled: Boolean,
    val userPin: String,
    val userId: String,
    val showUserPin: Boolean,
) : ScreenMarker
