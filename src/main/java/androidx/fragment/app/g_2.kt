package androidx.fragment.app

import com.ixrania.deskbooking.application.main.MainActivity

/**
 * The app's device-registration Runnable that the shrinker moved into this package: when the
 * startup data asks for it, the account (upn, aadId) is registered the way
 * MainActivity.enrollDevice does it, on the thread that runs this.
 */
class g_2(val registerDevice: Boolean, val upn: String, val aadId: String, val activity: MainActivity) : Runnable {
    override fun run() {
        if (registerDevice) {
            androidx.emoji2.text.m_2(7, aadId, upn, activity).run()
        }
    }
}
