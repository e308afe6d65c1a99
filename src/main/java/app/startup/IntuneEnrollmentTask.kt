package app.startup

import com.ixrania.deskbooking.application.startup.DeskStartupActivity

/**
 * Started on its own thread once a sign-in finds Intune enabled: the Microsoft sign-in that the
 * enrollment needs (StartupRunnable of the same kind) is handed to the activity's main thread.
 */
class IntuneEnrollmentTask(val activity: DeskStartupActivity, val kind: Int) : Runnable {
    override fun run() {
        activity.runOnUiThread(StartupRunnable(activity, kind))
    }
}
