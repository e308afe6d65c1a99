package navigation

import android.app.Activity
import android.os.Build
import android.window.OnBackInvokedDispatcher
import androidx.annotation.RequiresApi

/**
 * Routes the system back gesture (API 33 and later) to the activity's onBackPressed, so a screen
 * that decides in onBackPressed what Back closes keeps deciding it.
 */
object BackNavigation {
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun register(activity: Activity) {
        activity.onBackInvokedDispatcher.registerOnBackInvokedCallback(
            OnBackInvokedDispatcher.PRIORITY_DEFAULT
        ) {
            @Suppress("DEPRECATION")
            activity.onBackPressed()
        }
    }
}
