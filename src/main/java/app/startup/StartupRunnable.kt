/*
 * Deferred work for the startup activity, chosen by kind. Kind 0 paints the root content view's
 * background from a colour resource. Any other kind starts MSAL sign-in with the shared client and
 * scopes and hands the outcome to AuthenticationCallback. If sign-in throws MsalException or
 * InterruptedException, the error is logged and the main screen is opened instead.
 */
package app.startup

import analytics.logError
import app.auth.AuthClientProvider
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.ixrania.deskbooking.R
import com.ixrania.deskbooking.application.main.AuthenticationCallback
import com.ixrania.deskbooking.application.startup.DeskStartupActivity
import com.microsoft.identity.client.exception.MsalException

class StartupRunnable(val activity: DeskStartupActivity, val kind: Int) : Runnable {
    override fun run() {
        val self = activity
        when (kind) {
                0 -> {
                    val background = self.findViewById<View>(android.R.id.content)
                    // When the content view is not found, the background is left unchanged.
                    if (background != null) {
                        val resources = self.resources
                        val theme = self.theme
                        background.setBackgroundColor(ResourcesCompat.getColor(resources, 2131099767, theme))
                    }
                }
                else -> {
                    try {
                        val client = AuthClientProvider.client
                        val scopes = AuthScopes.scopes
                        val presenter = self.presenter
                        // The callback gets both the activity and its presenter, so the sign-in
                        // result is handled there rather than in this runnable.
                        client.signIn(self, scopes, AuthenticationCallback(self, presenter))
                    } catch (ex: MsalException) {
                        val message: String = self.getString(R.string.app_failed_ms_auth)
                        logError("StartupActivity", message, ex)
                        // Both catch blocks log the same message and open the main screen. Any
                        // other exception is not caught here.
                        self.openMainScreen()
                    } catch (ex2: InterruptedException) {
                        val message: String = self.getString(R.string.app_failed_ms_auth)
                        logError("StartupActivity", message, ex2)
                        self.openMainScreen()
                    }

                }

        }
    }
}
