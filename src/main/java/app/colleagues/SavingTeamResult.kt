package app.colleagues

/**
 * The team is being saved: the list shows progress with the saving message.
 */
object SavingTeamResult : ColleaguesViewState()
