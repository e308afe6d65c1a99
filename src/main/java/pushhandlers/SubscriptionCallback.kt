package pushhandlers

import analytics.logError
import analytics.logMessage
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

/**
 * Ends the push service's streams: kind 0 completes the release of notified bookings, kind 1 gets
 * the preferences that now hold the new token, kind 2 gets the error of storing it.
 */
class SubscriptionCallback(val service: Any, val kind: Int) : Action, Consumer<Any> {
    override fun run() {
        logMessage("Notification", "Bookings named by the notification released")
    }

    override fun accept(value: Any) {
        when (kind) {
            2 -> logError("MyFirebaseMessagingService", "Failed to store the FCM token", value as Throwable)
            else -> logMessage("Notification", "FCM token stored")
        }
    }
}
