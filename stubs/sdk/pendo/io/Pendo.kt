// Stand-in for the Pendo analytics SDK's entry point sdk.pendo.io.Pendo (not served): keeps the app key and the current visitor session; nothing is sent anywhere.
package sdk.pendo.io

import android.content.Context

object Pendo {

    /** Setup options; the app passes the defaults. */
    class PendoOptions

    /** The app key given to setup, or null before setup. */
    @Volatile
    var appKey: String? = null
        private set

    /** The visitor of the running session, or null when none runs. */
    @Volatile
    var visitorId: String? = null
        private set

    @Volatile
    var accountId: String? = null
        private set

    @JvmStatic
    fun setup(context: Context, appKey: String, options: PendoOptions?, callback: Any?) {
        this.appKey = appKey
    }

    @JvmStatic
    fun startSession(visitorId: String?, accountId: String?, visitorData: Map<String, Any>?, accountData: Map<String, Any>?) {
        this.visitorId = visitorId
        this.accountId = accountId
    }
}
