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
        // The search is left and the team list shows again; after adds, the add selection ends
        // with them (EditFinishedResult).
        val teamsHaveBeenUpdated: Boolean = teamsViewState.addSelectedTeamMembers.isEmpty()
        return when {
            teamsHaveBeenUpdated -> Observable.just(SearchClearedResult)
            else -> Observable.just(EditFinishedResult)
        }
    }
}
