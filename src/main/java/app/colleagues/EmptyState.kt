package app.colleagues

/**
 * No team, or a team with no members.
 */
object EmptyState : ColleaguesViewState()
