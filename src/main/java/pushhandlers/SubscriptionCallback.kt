package pushhandlers

import analytics.logError
import analytics.logMessage
import io.reactivex.rxjava3.functions.Consumer

/**
 * Ends the push service's streams: kind 0 gets the error of releasing notified bookings, kind 1
 * the preferences that now hold the new token, kind 2 the error of storing it.
 */
class SubscriptionCallback(val service: Any, val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> logError("MyFirebaseMessagingService", "Failed to release the bookings named by a notification", value as Throwable)
            2 -> logError("MyFirebaseMessagingService", "Failed to store the FCM token", value as Throwable)
            else -> logMessage("Notification", "FCM token stored")
        }
    }
}
