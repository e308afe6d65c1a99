/*
 * Gates and maps a stream of pairs whose first element is the view state. test passes only a
 * ShowTeamsViewState that is not loading a colleague schedule and whose selected member equals
 * SampleData.emptyTeamMember. apply then emits DoneMarker.instance regardless of its input.
 */
package app.colleagues

import app.model.SampleData
import app.ui.state.ShowTeamsViewState
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

internal class MemberAcknowledger : Function<Any, Any>, Predicate<Any> {
    @Throws(Throwable::class)
    override fun apply(t: Any): Any =
        when (t) {
            else -> (DoneMarker.instance)
        }

    @Throws(Throwable::class)
    override fun test(t: Any): Boolean =
        when (t) {
            is Pair<*, *> -> {
                // Only the pair's first component is inspected.
                val (viewState) = t
                when {
                    viewState is ShowTeamsViewState && !viewState.isLoadingColleagueSchedule -> {
                        when {
                            // The comparison uses equals, so any member equal to the sample empty
                            // member passes, not only that same object.
                            viewState.selectedMember == SampleData.emptyTeamMember -> {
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
        internal val functionInstance = MemberAcknowledger()

        internal val predicateInstance = MemberAcknowledger()
    }
}
