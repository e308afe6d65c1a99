package app.colleagues

import app.ui.state.ErrorReadAction
import app.ui.state.PullToRefreshAction
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixrania.deskbooking.application.teams.FragmentCreateTeams
import io.reactivex.rxjava3.functions.Action

class FragmentCreateTeamsActions(
    val fragment: FragmentCreateTeams,
) : Action, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The delayed message job releases its holder before the messages are cleared.
     */
    override fun run() {
        fragment.navigationJobHolder.value.replace(null)
        fragment.presenter.dispatch(ErrorReadAction.instance)
    }

    override fun onRefresh() {
        // Pulling the list triggers a fresh pull-to-refresh load.
        fragment.presenter.dispatch(PullToRefreshAction.instance)
    }
}
