package app.colleague

import io.reactivex.rxjava3.functions.Action
import rx.DisposableHolder

/**
 * Completion end of a screen job opened from a colleague's schedule: the job's holder lets it go.
 * Kind 0 is the desk selection and 1 the booked desk, as in WrapperCancelConsumer.
 */
class WrapperCompleteAction(val job: DisposableHolder, val kind: Int) : Action {
    override fun run() {
        job.set(null)
    }
}
