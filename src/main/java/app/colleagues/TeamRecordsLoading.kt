package app.colleagues

/**
 * A pull-to-refresh of the team started.
 */
object TeamRecordsLoading : ColleaguesViewState()
