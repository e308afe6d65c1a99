/*
 * Handles items from an Rx stream for the startup activity. With data 0, each item is a Long
 * attempt count, and the URI opens in a custom tab as soon as the SSO handler has a session. With
 * any other data, the item is a Throwable. Every path that finishes clears
 * activity.disposableScope, and paths without a tab fall back to presenter.showWebView.
 */
package app.startup

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.res.ResourcesCompat
import app.R
import analytics.logError
import com.ixrania.deskbooking.application.startup.DeskStartupActivity
import io.reactivex.rxjava3.functions.Consumer

class CustomTabsBindConsumer(
    private val activity: DeskStartupActivity,
    private val uri: Uri,
    private val data: Int
) : Consumer<Any> {
    override fun accept(o: Any) {
        when (data) {
            0 -> {
                val attempt = o as Long
                // Warm up the URL when a custom tabs session is available
                val builder = activity.ssoHandler.session?.let { session ->
                    session.mayLaunchUrl(uri, null, null)
                    CustomTabsIntent.Builder(session)
                }
                // With no session on attempts 0, 1 and 2 nothing happens and the next item is
                // awaited; on attempt 3 the fallback below runs instead.
                if (builder != null) {
                    activity.disposableScope.set(null)
                    builder.setUrlBarHidingEnabled(true)
                    builder.setShowTitle(true)
                    builder.setToolbarColor(
                        ResourcesCompat.getColor(
                            activity.resources,
                            R.color.styleKitWhite,
                            activity.theme
                        )
                    )
                    builder.setInstantAppsEnabled(true)
                    builder.build().launchUrl(activity, uri)
                } else if (attempt == 3L) {
                    // Give up waiting for the session and let the presenter open the URI
                    activity.disposableScope.set(null)
                    activity.presenter.showWebView(uri)
                }
            }
            else -> {
                val error = o as Throwable
                activity.disposableScope.set(null)
                logError("StartupActivity", "Failed to bind to chrome tabs", error)
                activity.presenter.showWebView(uri)
            }
        }
    }
}
