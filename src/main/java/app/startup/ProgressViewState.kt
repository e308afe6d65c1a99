/*
 * Screen marker holding only a message; StartupStateAction pops it when it is on top.
 */
package app.startup

import app.ui.state.ScreenMarker

data class ProgressViewState(val message: String) : ScreenMarker
