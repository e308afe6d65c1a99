package errors

import app.session.Change
import app.session.DownloadingCompleted
import io.reactivex.rxjava3.functions.Function

/**
 * Turns the error that ended one of the session's loads into the change that shows it; kind names
 * the load (1 sync, 2 bookings, 3 current bookings, 4 current agreement, 5 agreement, 6 day
 * bookings).
 */
class ErrorChangeMapper(val kind: Int) : Function<Throwable, Change> {
    override fun apply(error: Throwable): Change = DownloadingCompleted(error)
}
