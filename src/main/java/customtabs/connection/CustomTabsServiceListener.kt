/*
 * Keeps the manager's session in step with the Custom Tabs service: on connect it stores a fresh
 * session from the client and requests warmup, and on disconnect it sets the session to null.
 */
package customtabs.connection

import android.content.ComponentName
import android.os.RemoteException
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection

class CustomTabsServiceListener(val manager: CustomTabsManager) :
    CustomTabsServiceConnection() {
    override fun onCustomTabsServiceConnected(
        componentName: ComponentName,
        client: CustomTabsClient
    ) {
        manager.session = client.newSession(null)
        // A failed warmup is ignored, and the session stored just above stays in place.
        try {
            client.warmup(0L)
        } catch (e: RemoteException) {
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        manager.session = null
    }

}
