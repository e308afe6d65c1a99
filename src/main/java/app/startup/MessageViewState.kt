package app.startup

import app.ui.state.ScreenMarker

/**
 * Startup screen state with a message, shown when nothing else is left to show.
 */
data class MessageViewState(val message: String, val isError: Boolean) : ScreenMarker
