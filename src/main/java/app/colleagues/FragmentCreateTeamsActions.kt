package app.colleagues

import app.ui.state.ErrorReadAction
import app.ui.state.PullToRefreshAction
import app.widget.SelectionClearedListener
import com.ixrania.deskbooking.application.teams.FragmentCreateTeams
import io.reactivex.rxjava3.functions.Action

class FragmentCreateTeamsActions(
    val fragment: FragmentCreateTeams,
) : Action, SelectionClearedListener {

    /**
     * The teams subscription is cleared before the error is reported.
     */
    override fun run() {
        fragment.teamsJobHolder.value.replace(null)
        fragment.presenter.dispatch(ErrorReadAction.instance)
    }

    override fun onSelectionCleared() {
        // Clearing the selection triggers a fresh pull-to-refresh load.
        fragment.presenter.dispatch(PullToRefreshAction.instance)
    }
}
