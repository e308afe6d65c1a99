/*
 * Screen marker pairing a server URI string with an isManaged flag.
 */
package app.startup

import app.ui.state.ScreenMarker

data class ServerViewState(val serverUri: String, val isManaged: Boolean) : ScreenMarker
