package app.colleague

import app.R
import io.reactivex.rxjava3.functions.Consumer

/**
 * Success of a team-membership change from the colleague schedule. Kind 2 is a removal: the
 * colleague is no longer a team member; any other kind is an addition. A message names them.
 */
class ColleagueScheduleConsumer(val presenter: ColleagueSchedulePresenter, val kind: Int) : Consumer<Any> {

    override fun accept(result: Any) {
        val states = presenter.viewStates
        val index = states.indexOfLast { it is ColleagueBookingsViewState }
        if (index >= 0) {
            val state = states[index] as ColleagueBookingsViewState
            val member = state.teamMember
            val message = presenter.context.getString(if (kind == 2) R.string.team_member_removed else R.string.team_member_added, member.firstName + " " + member.lastName)
            val updated = state.copy(actionInProgress = false, successMsg = message, isAlreadyTeamMember = kind != 2)
            states[index] = updated
            presenter.showViewState(updated)
        }
        // The request ends even when no schedule state is on the stack.
        presenter.subscriptions.set(null)
    }
}
