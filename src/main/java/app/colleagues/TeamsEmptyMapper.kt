package app.colleagues

import app.ui.state.ShowTeamsViewState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object TeamsEmptyMapper : Function<Pair<Any?, Any>, ObservableSource<Any>> {
    override fun apply(statePair: Pair<Any?, Any>): ObservableSource<Any> {
        // Throws ClassCastException unless the first element is a ShowTeamsViewState; the second
        // element is ignored.
        val teamsViewState = statePair.first as ShowTeamsViewState
        // With nothing selected to add, the search is left: the team list shows again.
        val teamsHaveBeenUpdated: Boolean = teamsViewState.addSelectedTeamMembers.isEmpty()
        return when {
            teamsHaveBeenUpdated -> Observable.just(SearchClearedResult)
            else -> Observable.just(OnAddTeamMember(teamsViewState.addSelectedTeamMembers, teamsViewState.selectedMember, teamsViewState.teamRecords))
        }
    }
}
