package app.desk.floorplan

import solderix.SelectDeskPresenter
import app.ui.state.ScreenMarker
import io.reactivex.rxjava3.functions.Action
import java.util.Stack

/**
 * Resets one of the presenter's state holders and pops the matching view state off the history;
 * when the colleague schedule was popped, the screen now on top is dispatched again.
 */
class ViewStateClearAction(
    val owner: SelectDeskPresenter,
    val kind: Int
) : Action {
    override fun run() {
        // Kind 0 clears the colleague schedule; any other kind clears send invites.
        when (kind) {
            0 -> {
                owner.colleagueScheduleStore.save(null)
                val history = owner.viewStates
                // Pops only when that state is on top; otherwise the history is left as it is.
                val top = if (!history.isEmpty() && history.peek() is ColleagueScheduleViewState)
                    history.pop() as ColleagueScheduleViewState else null
                // Expects another ScreenMarker beneath the popped entry; an empty stack makes peek
                // throw.
                if (top != null) owner.showState(history.peek() as ScreenMarker)
            }
            else -> {
                owner.sendInvitesStore.save(null)
                val history = owner.viewStates
                if (!history.isEmpty() && history.peek() is SendInvitesViewState) history.pop() as SendInvitesViewState
            }
        }
    }
}
