package kotlinx.coroutines

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/**
 * The app's helper that the shrinker moved into this package (it is not part of coroutines):
 * h opens a link that no installed app handles in a custom tab.
 */
object E_2 {

    @JvmStatic
    fun h(context: Context, uri: Uri) {
        CustomTabsIntent.Builder().build().launchUrl(context, uri)
    }
}
