package app.startup

import app.ui.state.ScreenMarker

/**
 * A magic-link key and the device key it was issued for; rendering it signs in with them.
 */
data class ScannedKeyViewState(val scannedId: String, val uniqueDeviceId: String) : ScreenMarker
