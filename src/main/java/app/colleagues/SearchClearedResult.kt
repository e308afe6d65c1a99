package app.colleagues

/**
 * The colleague search was cleared: the found colleagues are dropped.
 */
object SearchClearedResult : ColleaguesViewState()
