/*
 * Gates pairs whose first element is the view state and maps the values that pass to NoOp. test
 * passes only a ShowTeamsViewState whose sub view state is TeamsResultViewState, whose selected
 * member equals SampleData.emptyTeamMember, and which is not loading a colleague schedule.
 */
package app.colleagues

import app.model.SampleData
import app.ui.state.ShowTeamsViewState
import app.ui.state.TeamsResultViewState
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

internal class SelfMemberFilter : Function<Any, Any>, Predicate<Any> {
    /**
     * Ignores its input and always emits NoOp.
     */
    @Throws(Throwable::class)
    override fun apply(t: Any): Any =
        when (t) {
            else -> (NoOp)
        }

    @Throws(Throwable::class)
    override fun test(t: Any): Boolean =
        when (t) {
            is Pair<*, *> -> {
                // Only the pair's first component is read.
                val (viewState) = t
                when {
                    // The subViewState check is required here, so a ShowTeamsViewState with any
                    // other sub state is rejected even when the member and loading checks would
                    // pass.
                    viewState is ShowTeamsViewState && viewState.subViewState is TeamsResultViewState -> {
                        when {
                            // Both conditions must hold, so an empty selected member that is still
                            // loading a schedule is rejected.
                            viewState.selectedMember == SampleData.emptyTeamMember &&
                                !viewState.isLoadingColleagueSchedule -> {
                                true
                            }
                            else -> {
                                false
                            }
                        }
                    }
                    else -> {
                        false
                    }
                }
            }
            else -> {
                false
            }
        }

    companion object {
        internal val functionInstance = SelfMemberFilter()

        internal val predicateInstance = SelfMemberFilter()
    }
}
