package app.colleague

import analytics.logError
import io.reactivex.rxjava3.functions.Consumer
import rx.DisposableHolder

/**
 * Error end of a screen job: the job's holder lets it go and the failure is logged. Kind 0 is the
 * desk selection and 1 the booked desk opened from a colleague's schedule, 4 the team-day
 * invitees list; any other kind a team list.
 */
class WrapperCancelConsumer(val job: DisposableHolder, val kind: Int) : Consumer<Throwable> {
    constructor(job: DisposableHolder) : this(job, 2)

    override fun accept(error: Throwable) {
        job.set(null)
        val task = when (kind) {
            0 -> "open the desk selection"
            1 -> "open the booked desk"
            4 -> "show the invitees"
            else -> "show the team"
        }
        logError("ColleagueSchedule", "Failed to $task", error)
    }
}
