package app.colleagues

/**
 * Adding would take the team over its member limit; nothing is saved.
 */
object LimitReached : ColleaguesViewState()
