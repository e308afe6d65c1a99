package errors

import analytics.logError
import io.reactivex.rxjava3.functions.Consumer

/** Reports the error that ended a stream of [source]; [kind] says which stream it was. */
class ErrorHandler(val source: Any, val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        val message = when (kind) {
            10 -> "Failed to prepare the floor items"
            else -> "Failed to release the bookings named by a notification"
        }
        logError(source.javaClass.simpleName, message, error)
    }
}
