package app.colleagues

import app.ui.state.TeamAction
import com.ixrania.deskbooking.application.teams.FragmentCreateTeams
import io.reactivex.rxjava3.functions.Action
import rx.DisposableHolder

/**
 * Completion end of a booking started from a colleague's schedule: the holder lets the job go and
 * the teams screen hides its progress. Kind 0 is the booking near the colleague, 1 the booking
 * opened from the schedule; both end the same way.
 */
class BookingCompleteAction(
    private val job: DisposableHolder,
    private val view: TeamAction,
    private val kind: Int
) : Action {
    override fun run() {
        job.set(null)
        (view as FragmentCreateTeams).showProgress(false)
    }
}
