package state

/**
 * A new load asked for on a state that already runs: the state is loading again until the next
 * IdleState.
 */
object RefreshEvent : LoadingState()
