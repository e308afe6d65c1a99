package errors

import analytics.logError
import io.reactivex.rxjava3.functions.Consumer
import rx.DisposableHolder

/**
 * Error end of a booking started from a colleague's schedule on the teams screen: the holder lets
 * the job go and the failure is logged. Kind 7 is the booking near the colleague, 8 the booking
 * opened from the schedule.
 */
class TrackedErrorConsumer(val job: DisposableHolder, val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        job.set(null)
        val task = if (kind == 7) "book a desk near the colleague" else "open the booking"
        logError("AndroidTeamsPresenter", "Failed to $task", error)
    }
}
