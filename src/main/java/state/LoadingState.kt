package state

/**
 * The state of a screen's data load: idle (IdleState), waiting for a week (PendingState), or
 * loading, which is LoadingState itself (its companion object).
 */
abstract class LoadingState {
    companion object : LoadingState() {
        override fun toString(): String = "Loading"
    }
}
