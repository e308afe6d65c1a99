package sdk.pendo.io.screencapture

import android.app.Activity
import android.graphics.Bitmap
import android.view.View

import java.util.HashSet

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray

import sdk.pendo.io.PendoInternal
import sdk.pendo.io.callbacks.ScreenshotCallback
import sdk.pendo.io.logging.PendoLogger
import sdk.pendo.io.storage.ScreenshotStorage
import sdk.pendo.io.views.ViewHierarchySerializer

import support.ContextCheck

class ScreenCaptureHandler(private val listener: ScreenshotListener) : CoroutineScope, ScreenshotCallback {

    private var job: Job = ContextCheck.createJob()
    private val exceptionHandler = CaptureExceptionHandler(CoroutineExceptionHandler, this)
    private var viewData: JSONArray? = null

    /**
     * Serializes the root views off the main thread, then requests a screenshot of the activity.
     */
    fun startCapture(activity: Activity, rootViews: HashSet<View>): Job = launch {
        withContext(Dispatchers.IO) {
            try {
                PendoInternal.getScreenCapturer().prepare()
                // Kept with this capture's callback so that the bitmap is saved with its own
                // view data. A null result from serialize becomes an empty array.
                val data = ViewHierarchySerializer.serialize(rootViews, true) ?: JSONArray()
                viewData = data
                PendoInternal.getScreenCapturer().capture(activity, object : ScreenshotCallback {
                    override fun onScreenshot(bitmap: Bitmap) {
                        // Saved first so the listener is only told once storage has run.
                        ScreenshotStorage.save(data, bitmap)
                        notifyListener()
                    }
                })
            } catch (ex: Exception) {
                PendoLogger.e(ex, "Screen capture background operation")
            }
        }
    }

    private fun notifyListener() = listener.onCaptured()

    /**
     * Launches default to the main thread. Every capture shares the one job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + exceptionHandler

    override fun onScreenshot(bitmap: Bitmap) {
        // Saved first so the listener is only told once storage has run.
        saveScreenshot(bitmap)
        notifyListener()
    }

    private fun saveScreenshot(bitmap: Bitmap) {
        ScreenshotStorage.save(viewData, bitmap)
    }

    /**
     * Interface for listening to screenshot capture events
     */
    interface ScreenshotListener {

        /**
         * Callback method called when the screenshot is captured
         */
        fun onCaptured()

    }

}
