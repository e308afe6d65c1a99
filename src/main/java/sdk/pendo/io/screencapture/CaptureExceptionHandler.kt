/*
 * Logs exceptions that escape coroutines in the screen-capture scope, sending each one to the SDK
 * logger from a new coroutine on the main thread.
 */
package sdk.pendo.io.screencapture

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import sdk.pendo.io.logging.PendoLogger

class CaptureExceptionHandler(key: CoroutineContext.Key<*>, private val handler: ScreenCaptureHandler) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The log call runs in a fresh coroutine on the handler's own scope, whose context
        // includes this same exception handler.
        handler.launch(Dispatchers.Main) {
            PendoLogger.e(exception)
        }
    }
}
