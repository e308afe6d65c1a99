package app.ui.state

/**
 * The search screen's attendee step: how many attend, and whether the stored settings were
 * already renewed for it.
 */
data class ColleagueEntryTypeA(val count: Int, val renewalDone: Boolean) : ScreenState()
