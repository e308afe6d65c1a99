package contract

/**
 * The app state that ColleagueStateConsumer moves on: uninitialized, then waiting, then a repeat
 * visit.
 */
sealed class ColleagueAppState

object UninitializedAppState : ColleagueAppState()

object WaitingAppState : ColleagueAppState()

object RepeatVisitAppState : ColleagueAppState()
