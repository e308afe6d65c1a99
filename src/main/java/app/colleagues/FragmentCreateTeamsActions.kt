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
     * The teams list is cleared before the error is reported, so the error state shows no old
     * rows.
     */
    override fun run() {
        fragment.teamsDataHolder.setData(null)
        fragment.presenter.dispatch(ErrorReadAction)
    }

    override fun onSelectionCleared() {
        // Clearing the selection triggers a fresh pull-to-refresh load.
        fragment.presenter.dispatch(PullToRefreshAction)
    }
}
