package app.startup

import app.ui.state.ScreenMarker

/**
 * Screen state asking the user to allow the camera in the system settings.
 */
class EnableCameraSettingViewState : ScreenMarker
