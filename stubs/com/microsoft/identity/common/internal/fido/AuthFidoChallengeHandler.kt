// Stand-in for MSAL common's passkey (FIDO) challenge handler (MSAL is not booted in this build): answers a challenge by loading its submit URL, with the response headers, in the sign-in web view.
package com.microsoft.identity.common.internal.fido

import android.util.Log
import android.webkit.WebView

class AuthFidoChallengeHandler(val webView: WebView) {
    companion object {
        /** The step posted to the web view (shrunk name a): loads submitUrl with headers; methodTag names the step in the log. */
        @JvmStatic
        fun a(submitUrl: String, handler: AuthFidoChallengeHandler, methodTag: String, headers: Map<*, *>) {
            Log.v("AuthFidoChallengeHandler", "$methodTag: responding to the challenge")
            handler.webView.loadUrl(submitUrl, headers.entries.associate { it.key.toString() to it.value.toString() })
        }
    }
}
