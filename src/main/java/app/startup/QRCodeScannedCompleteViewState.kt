/*
 * Screen marker holding a validation key and a device id, compared by value.
 */
package app.startup

import app.ui.state.ScreenMarker

data class QRCodeScannedCompleteViewState(
    val validationKey: String,
    val uniqueDeviceId: String
) : ScreenMarker
