package app.ui.state

/**
 * Base of the search screen's states (options, dates, attendees).
 */
abstract class ScreenState
