package app.colleagues

/**
 * Asks the host's tabs to reset their navigation; the teams screen's state is not reduced for it.
 */
object ResetNavigation : ColleaguesViewState()
