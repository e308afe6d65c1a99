package app.startup

import android.graphics.drawable.ColorDrawable
import com.ixrania.deskbooking.application.startup.DeskStartupActivity

/**
 * Runs when the screen it was shown with is replaced. Kind 1 belongs to the splash: the splash
 * art set as the window background goes with it.
 */
class StartupScreenCallback(val activity: DeskStartupActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> activity.window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.WHITE))
            else -> Unit
        }
    }
}
