package app.startup

import analytics.AnalyticsKt
import app.auth.AuthClientProvider
import app.res.ColorResources
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.main.AuthenticationCallback
import com.ixrania.deskbooking.application.startup.DeskStartupActivity
import com.microsoft.identity.client.exception.MsalException

/**
 * Kind 0 sets the root background colour, and any other kind starts interactive sign-in.
 */
class StartupRunnable(val activity: DeskStartupActivity, val kind: Int) : Runnable {
    override fun run() {
        val self = activity
        when (kind) {
                0 -> {
                    val background = self.rootViewHolder.view
                    // The root view may be gone by the time the delayed run fires, in which case
                    // nothing is painted.
                    if (background != null) {
                        val resources = self.resources
                        val theme = self.theme
                        background.setBackgroundColor(ColorResources.getColor(resources, 2131099767, theme))
                    }
                }
                else -> {
                    try {
                        val client = AuthClientProvider.client
                        val scopes = AuthScopes.scopes
                        val presenter = self.bindingHolder.presenter as AndroidStartupPresenter
                        client.signIn(self, scopes, AuthenticationCallback(self, presenter))
                    } catch (ex: MsalException) {
                        val message: String = self.getString(R.string.app_failed_ms_auth)
                        AnalyticsKt.logError("StartupActivity", message, ex)
                        self.openMainScreen()
                    } catch (ex2: InterruptedException) {
                        val message: String = self.getString(R.string.app_failed_ms_auth)
                        AnalyticsKt.logError("StartupActivity", message, ex2)
                        self.openMainScreen()
                    }

                }

        }
    }
}
