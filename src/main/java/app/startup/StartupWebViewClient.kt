/*
 * WebViewClient for the startup screens whose behaviour depends on data. In mode 0 the payload is
 * the DeskStartupActivity: it upgrades http: links to https:, hands the oidc_callback redirect to
 * the activity as a deep link, and loads every other link itself. In mode 1 the payload is a URL
 * String that is loaded for every request, and the loading indicator is checked when a page
 * finishes or fails. All other callbacks fall through to the WebViewClient defaults.
 */
package app.startup

import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.databinding.WebLoadingBinding
import com.ixrania.deskbooking.application.startup.DeskStartupActivity

class StartupWebViewClient(private val payload: Any, private val viewHolder: WebLoadingBinding, private val data: Int) :
    WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        when (data) {
            1 -> {
                if (viewHolder.loadingIndicator.visibility == View.VISIBLE) {
                    viewHolder.loadingIndicator.b()
                }
            }
            else -> {
                super.onPageFinished(view, url)
            }
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        when (data) {
            1 -> {
                if (viewHolder.loadingIndicator.visibility == View.VISIBLE) {
                    viewHolder.loadingIndicator.b()
                }
            }
            else -> {
                super.onReceivedError(view, request, error)
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return when (data) {
            0 -> {
                var newUrl = url
                if (newUrl.startsWith("http:")) {
                    newUrl = newUrl.replaceFirst("http:", "https:")
                }
                val uri = Uri.parse(newUrl)
                val scheme = uri.scheme
                val activity = payload as DeskStartupActivity
                // Both the scheme and the host oidc_callback must match; any other redirect is
                // loaded by the branch below.
                if (scheme.contentEquals(activity.getString(2131951678)) &&
                    uri.host == "oidc_callback"
                ) {
                    // SSO callback: hand the deep link to the activity instead of loading it
                    viewHolder.webView.visibility = View.GONE
                    activity.handleDeepLink(uri)
                    // Returning true stops the WebView from loading the original url as well.
                    true
                } else {
                    uri.toString()
                    view.loadUrl(newUrl)
                    true
                }
            }
            else -> {
                // The request-based overload below defers to super in mode 0, and WebViewClient's
                // default for it calls this String overload, so newer WebViews still reach the
                // mode 0 logic.
                super.shouldOverrideUrlLoading(view, url)
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return when (data) {
            1 -> {
                // Always load the fixed URL instead of the requested one
                if (view != null) {
                    view.loadUrl(payload as String)
                }
                true
            }
            else -> {
                super.shouldOverrideUrlLoading(view, request)
            }
        }
    }
}
