package app.colleagues

/**
 * The team list went into edit mode.
 */
object EditModeEnabledResult : ColleaguesViewState()
