/*
 * Zero-argument callback for the startup activity. Kind 0 returns a new CustomTabsManager, and any
 * other kind schedules StartupRunnable kind 0 for 500 ms later and returns Unit.
 */
package app.startup

import android.os.Handler
import customtabs.connection.CustomTabsManager
import com.ixrania.deskbooking.application.startup.DeskStartupActivity

class StartupInitializer(val activity: DeskStartupActivity, val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        val self = activity
        return when (kind) {
            0 -> {
                val applicationContext = self.applicationContext
                // Built from the application context rather than from the activity.
                CustomTabsManager(applicationContext)
            }
            else -> {
                // Handler() binds to the calling thread's Looper, so the runnable later runs on
                // that thread.
                Handler().postDelayed(StartupRunnable(self, 0), 500L)
                Unit
            }
        }
    }
}
