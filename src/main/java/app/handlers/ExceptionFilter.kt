/*
 * Wraps another uncaught-exception handler and filters what reaches it, choosing its behaviour by
 * kind. The only constructor sets kind 1, which drops any exception whose class simple name is
 * CannotDeliverBroadcastException, in whatever package, and passes every other exception on
 * unchanged. Kind 0 forwards everything too, but first rebuilds drawable-related
 * Resources.NotFoundException errors with a longer message.
 */
package app.handlers

import android.content.res.Resources

class ExceptionFilter: Thread.UncaughtExceptionHandler {
    val kind: Int
    val handler: Thread.UncaughtExceptionHandler

    constructor(uncaughtExceptionHandler: Thread.UncaughtExceptionHandler) {
        kind = 1
        handler = uncaughtExceptionHandler
    }

    override fun uncaughtException(thread: Thread, exception: Throwable) {
        when(kind) {
            0 -> {
                // The check is case-sensitive, so only messages containing drawable or Drawable
                // get the hint.
                if (exception is Resources.NotFoundException) {
                    val message = exception.message
                    if (message != null && (message.contains("drawable") || message.contains(
                            "Drawable"
                        ))
                    ) {
                        // The rebuilt exception keeps the original cause and stack trace, so the
                        // handler sees the same failure with only the message extended.
                        val customTrace = Resources.NotFoundException(
                            exception.message +
                                    ". If the resource you are trying to use is a vector resource, you may be referencing it in an unsupported way. See AppCompatDelegate.setCompatVectorFromResourcesEnabled() for more info."
                        ).apply { initCause(exception.cause) }.apply { stackTrace = exception.stackTrace }
                        handler.uncaughtException(thread, customTrace)
                        // Returning here keeps the original exception from being forwarded a
                        // second time.
                        return
                    }
                }
                handler.uncaughtException(thread, exception)
            }

            else -> {
                // Undeliverable broadcasts are swallowed; everything else goes to the wrapped handler
                if (exception::class.simpleName != "CannotDeliverBroadcastException") {
                    handler.uncaughtException(thread, exception)
                }
            }
        }
    }
}
