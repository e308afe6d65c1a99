/*
 * Chooses a result after a team update: NoOp when no members are selected for removal, and
 * otherwise TeamRecordsRemoved carrying the team records.
 */
package app.colleagues

import app.ui.state.ShowTeamsViewState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object TeamsLoadedMapper : Function<Pair<Any?, Any>, ObservableSource<Any>> {
    override fun apply(statePair: Pair<Any?, Any>): ObservableSource<Any> {
        // The first pair element must be a ShowTeamsViewState, or this cast throws, and the second
        // element is not read.
        val teamsViewState = statePair.first as ShowTeamsViewState
        val teamsHaveBeenUpdated: Boolean = teamsViewState.removeSelectedTeamMembers.isEmpty()
        return when {
            teamsHaveBeenUpdated -> Observable.just(NoOp)
            else -> Observable.just(TeamRecordsRemoved(teamsViewState.teamRecords))
        }
    }
}
