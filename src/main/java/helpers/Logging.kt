package helpers

import android.util.Log

/** The event store's log: a message whose %n stands for a number. */
object Logging {
    @JvmStatic
    fun log(number: Int, tag: String, message: String) {
        Log.d("TRuntime.$tag", message.replace("%n", number.toString()))
    }
}
