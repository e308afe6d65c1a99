package logging

import android.util.Log

/**
 * Hands out the logger that the database set-up and migration steps report through.
 */
object LogFactory {
    @JvmField
    val logger = StepLogger()
}

/**
 * Keeps the tag of the step in progress; AppLogger.flush writes it to android.util.Log with the
 * thread that ran it.
 */
class StepLogger {
    private var tag: String? = null

    fun d(tag: String) {
        synchronized(this) { this.tag = tag }
    }

    fun flush() {
        val step = synchronized(this) { tag.also { tag = null } } ?: return
        Log.d(step, "step done on " + Thread.currentThread().name)
    }
}
