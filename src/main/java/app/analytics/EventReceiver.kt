package app.analytics

import android.os.Bundle

/**
 * Receives the analytics events that were logged, by name; CallbackDispatcher waits on one of
 * them.
 */
interface EventReceiver {
    fun onEvent(bundle: Bundle?, name: String?)
}
