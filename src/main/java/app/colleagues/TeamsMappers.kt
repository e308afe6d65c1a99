package app.colleagues

import analytics.logError
import app.ui.state.ColleagueBookingsViewState
import com.ixrania.condeco.domain.TeamRecords
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import app.ui.state.TeamsViewState
import kotlin.Pair

/*
 * Mapper classes that transforms input to outputs
 */
object TeamsMappers {

    /**
     * Error handler consumer that consumes rx event
     */
    object ERROR_HANDLER : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            // The failure is logged and consumed, never rethrown.
            logError("AndroidTeamsPresenter", "Actions processing failed", error)
        }
    }

    /**
     * Team to state changer by team records
     */
    object TEAMS_TO_STATE : Function<List<TeamRecords>, ColleaguesViewState> {
        /**
         * Maps the first team's records to a state
         * @param items teams data
         * @return state showing the team members, or the empty state
         */
        override fun apply(items: List<TeamRecords>): ColleaguesViewState =
            with(items.firstOrNull()) {
                // Only the first team counts. An empty list, or a first team with no members,
                // gives EmptyState even if later teams have members.
                if (this != null && teamMembers.isNotEmpty()) {
                    ShowTeamMembers(this)
                } else {
                    EmptyState
                }
            }
    }

    object HAS_MEMBERS_FILTER : Predicate<Pair<TeamsViewState, *>> {
        override fun test(value: Pair<TeamsViewState, *>): Boolean {
            // Only the pair's first element is checked; the second can be anything.
            val (listState) = value
            // Only a bookings state with no action in progress passes; every other state is
            // filtered out.
            return listState is ColleagueBookingsViewState && !listState.actionInProgress
        }
    }
}
