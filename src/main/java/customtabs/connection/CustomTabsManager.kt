package customtabs.connection

import android.content.Context
import q.o_2

class CustomTabsManager(val context: Context) {
    /**
     * Null until the service connects, and again after it disconnects.
     */
    var session: o_2? = null
    var listener: CustomTabsServiceListener? = null
}
