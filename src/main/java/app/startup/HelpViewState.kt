package app.startup

import app.ui.state.ScreenMarker

/**
 * Server-selection help screen state.
 */
class HelpViewState : ScreenMarker
