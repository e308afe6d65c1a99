package app.colleagues

/**
 * The team list left edit mode.
 */
object EditModeDisabledResult : ColleaguesViewState()
