/*
 * Sends one App Center event per activity resume, and only onActivityResumed does anything. The
 * callbacks field reports nothing until it is registered with an Application.
 */
package analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.microsoft.appcenter.analytics.Analytics

/**
 * Reports each screen the user opens to App Center Analytics, by the activity's class name.
 */
object AnalyticsLifecycleCallbacks {

    @JvmField
    val callbacks: Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {
            // Fires on every resume, so returning to a screen counts again. simpleName is "" for
            // anonymous activity classes.
            Analytics.trackEvent("screen_view", mapOf("screen" to activity.javaClass.simpleName))
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }
}
