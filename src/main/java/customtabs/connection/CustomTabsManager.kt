/*
 * Shared holder for the Custom Tabs session, which the service listener sets and clears.
 */
package customtabs.connection

import android.content.Context
import androidx.browser.customtabs.CustomTabsSession

class CustomTabsManager(val context: Context) {
    var session: CustomTabsSession? = null
    var listener: CustomTabsServiceListener? = null
}
