package androidx.emoji2.text

import android.app.Activity
import app.booking2.AppComponent
import app.booking2.ServiceModule
import app.prefs.AppPreferences
import com.ixrania.deskbooking.application.startup.DeskStartupActivity
import com.microsoft.intune.mam.client.app.MAMComponents
import com.microsoft.intune.mam.policy.MAMEnrollmentManager

/**
 * The app's Intune enrollment step (not part of emoji2; the shrinker moved it here): registers
 * the signed-in Microsoft account for app protection under the tenant stored at sign-in. Kind 9
 * runs from the startup screen, which then goes on to the main screen; kind 7 runs from the main
 * screen itself.
 */
class m_2(val kind: Int, val aadId: String, val upn: String, val host: Activity) : Runnable {
    override fun run() {
        val prefs = (AppComponent.getService() as ServiceModule).sessionObservable().blockingFirst() as AppPreferences
        val tenantId = prefs.preferences.getString("mam_tenant")
        MAMComponents.get(MAMEnrollmentManager::class.java)?.registerAccountForMAM(upn, aadId, tenantId)
        prefs.putBoolean("is_register_for_intune", true)
        prefs.applyChanges()
        if (kind == 9) {
            val activity = host as DeskStartupActivity
            activity.runOnUiThread { activity.openMainScreen() }
        }
    }
}
