package app.analytics

import android.os.Bundle

/**
 * Logs one analytics event given as a bundle.
 */
interface EventLogger {
    fun logEvent(bundle: Bundle?)
}
