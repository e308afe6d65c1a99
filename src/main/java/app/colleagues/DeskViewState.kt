/*
 * Gates and maps a stream of pairs whose first element is the view state. test passes only a
 * ColleagueBookingsViewState with no action in progress, and apply then replaces any value with
 * LoadedMarker.instance.
 */
package app.colleagues

import app.ui.state.ColleagueBookingsViewState
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

internal class DeskViewState : Function<Any, Any>, Predicate<Any> {
    @Throws(Throwable::class)
    override fun apply(t: Any): Any =
        when (t) {
            else -> LoadedMarker.instance
        }

    @Throws(Throwable::class)
    override fun test(t: Any): Boolean =
        when (t) {
            is Pair<*, *> -> {
                // Only the pair's first component is read, and the second is ignored.
                val (viewState) = t
                when {
                    viewState is ColleagueBookingsViewState && !viewState.actionInProgress -> true
                    else -> false
                }
            }
            else -> false
        }

    companion object {
        internal val functionInstance = DeskViewState()

        internal val predicateInstance = DeskViewState()
    }
}
