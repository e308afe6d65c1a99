/*
 * Turns a team lookup result into team view state and gates which view-state pairs may trigger it.
 * apply reads only the list's first element: a TeamRecords with members gives ShowTeamMembers, and
 * anything else gives EmptyState. test passes a ShowTeamsViewState that is not loading a colleague
 * schedule and whose selected member equals SampleData.emptyTeamMember.
 */
package app.colleagues

import app.model.SampleData
import app.ui.state.ShowTeamsViewState
import com.ixrania.condeco.domain.TeamRecords
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

internal class TeamRecordsMapper : Function<Any, Any>, Predicate<Any> {
    @Throws(Throwable::class)
    override fun apply(t: Any): Any {
        // An empty list, or a first element of another type, gives null through firstOrNull and
        // the safe cast. Later elements are ignored, so [recordA, recordB] uses only recordA.
        val teamRecord = (t as List<*>)
            .firstOrNull() as? TeamRecords
        // A team with no members is treated like no team and yields EmptyState.
        return when {
            teamRecord != null && teamRecord.teamMembers.isNotEmpty() -> {
                ShowTeamMembers(teamRecord)
            }
            else -> {
                EmptyState
            }
        }
    }

    @Throws(Throwable::class)
    override fun test(t: Any): Boolean =
        when (t) {
            is Pair<*, *> -> {
                val (viewState) = t
                when {
                    // These are the same conditions MemberAcknowledger's predicate checks.
                    viewState is ShowTeamsViewState && !viewState.isLoadingColleagueSchedule -> {
                        when {
                            // The comparison uses equals, so any member equal to the sample empty
                            // member passes.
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
        internal val functionInstance = TeamRecordsMapper()

        internal val predicateInstance = TeamRecordsMapper()
    }
}
