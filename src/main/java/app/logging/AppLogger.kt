package app.logging

import android.util.Log

/**
 * Logs a step of a startup flow (sign-in, root detection) under its tag, with the method, url and
 * extra values it names.
 */
object AppLogger {
    @JvmStatic
    fun log(
        extMap: String = "",
        logInfo: String,
        methodName: String = "",
        url: String = "",
        tag: String,
    ) {
        Log.i(tag, listOf(methodName, logInfo, url, extMap).filter { it.isNotEmpty() }.joinToString(" | "))
    }

    /**
     * Logs [message] and [throwable] as an error under [tag].
     */
    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }

    /**
     * Writes the step that LogFactory.logger was last given.
     */
    @JvmStatic
    fun flush() {
        logging.LogFactory.logger.flush()
    }
}
