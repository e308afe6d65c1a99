/*
 * Screen marker with a message plus success and first-time flags.
 */
package app.startup

import app.ui.state.ScreenMarker

data class QRScannerViewState(val message: String, val isSuccess: Boolean, val isFirstTime: Boolean) :
    ScreenMarker
