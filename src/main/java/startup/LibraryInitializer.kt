package startup

import android.app.Application
import analytics.ErrorHandlerFactory
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.plugins.RxJavaPlugins

/**
 * Sets up the libraries the app runs on. RxJava gets a global error handler, so an error that
 * arrives after its stream was disposed (a request cancelled by leaving a screen) is reported
 * instead of crashing the process.
 */
object LibraryInitializer {
    @JvmStatic
    fun init(application: Application) {
        RxJavaPlugins.setErrorHandler { error ->
            val cause = if (error is UndeliverableException && error.cause != null) error.cause!! else error
            ErrorHandlerFactory.logError(application.packageName, "Undeliverable error", cause)
        }
    }
}
