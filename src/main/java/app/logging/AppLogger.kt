package app.logging

import analytics.sendLoginEvent
import android.util.Log

/**
 * Logs a step of a startup flow (sign-in, root detection) under its tag, with the method, url and
 * extra values it names, and reports it to analytics.
 */
object AppLogger {
    @JvmStatic
    fun log(
        extMap: String? = null,
        logInfo: String? = null,
        methodName: String? = null,
        url: String? = null,
        tag: String? = null,
    ) {
        Log.i(tag ?: "AppLogger", listOfNotNull(methodName, logInfo, url, extMap).filter { it.isNotEmpty() }.joinToString(" | "))
        // The step also goes to analytics as a login event named by the tag.
        sendLoginEvent(api = url, params = extMap, message = logInfo, method = methodName, eventName = tag)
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
