package errors

import analytics.logError
import analytics.logMessage
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

/**
 * Ends a stream of [source]; [kind] says which: kind 10 gets the error of preparing floor items,
 * kind 12 runs when the bookings named by a push notification were released.
 */
class ErrorHandler(val source: Any, val kind: Int) : Consumer<Throwable>, Action {
    override fun accept(error: Throwable) {
        logError(source.javaClass.simpleName, "Failed to prepare the floor items", error)
    }

    override fun run() {
        logMessage("Notification", "Bookings named by the notification released")
    }
}
