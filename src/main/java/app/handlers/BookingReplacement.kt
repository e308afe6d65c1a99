package app.handlers

import android.content.Context
import androidx.profileinstaller.ProfileInstaller

/** Kind 1: writes the app's start-up profile on a background thread (SwitchRunnable kind 6). */
class BookingReplacement(val context: Context, val kind: Int) : Runnable {
    override fun run() {
        Thread { ProfileInstaller.writeProfile(context) }.start()
    }
}
