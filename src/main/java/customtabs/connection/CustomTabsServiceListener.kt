package customtabs.connection

import android.content.ComponentName
import android.os.RemoteException
import q.e_2
import q.n_2

class CustomTabsServiceListener(val manager: CustomTabsManager) :
    n_2() {
    override fun onCustomTabsServiceConnected(
        componentName: ComponentName,
        client: e_2
    ) {
        // The session is kept even when the call below fails, because a RemoteException is
        // swallowed.
        manager.session = client.b()
        try {
            client.a.C()
        } catch (e: RemoteException) {
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        // Clearing the session keeps a stale one from being used after a disconnect.
        manager.session = null
    }

}
