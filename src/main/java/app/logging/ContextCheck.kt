package app.logging

import org.slf4j.Logger
import org.slf4j.event.Level

/** Writes a message and its error to a logger at the given level. */
object ContextCheck {
    @JvmStatic
    fun log(level: Level, logger: Logger, message: String, error: Throwable) {
        when (level) {
            Level.ERROR -> logger.error(message, error)
            Level.WARN -> logger.warn(message, error)
            Level.INFO -> logger.info(message, error)
            Level.DEBUG -> logger.debug(message, error)
            Level.TRACE -> logger.trace(message, error)
        }
    }
}
