package analytics

import android.util.Log
import com.microsoft.appcenter.crashes.Crashes
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Where the app reports errors it handles. Both switches start off; ReleaseApplication turns them
 * on once the environment is built, so errors reported before that reach neither the log nor App
 * Center.
 */
object ErrorHandlerFactory {
    @JvmField
    val loggingEnabled = AtomicBoolean(false)

    @JvmField
    val analyticsEnabled = AtomicBoolean(false)

    @JvmStatic
    fun logError(tag: String, message: String, throwable: Throwable) {
        if (loggingEnabled.get()) {
            Log.e(tag, message, throwable)
        }
        if (analyticsEnabled.get()) {
            Crashes.trackError(throwable, mapOf("tag" to tag, "message" to message), null)
        }
    }
}
