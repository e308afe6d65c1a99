// Stand-in for MSAL common's LogSession (MSAL is not booted in this build): logs the method calls that the app reports.
package com.microsoft.identity.common.java.logging

import android.util.Log

class LogSession {
    companion object {
        fun logMethodCall(tag: String, methodName: String, message: String?) {
            Log.v(tag, "$methodName: $message")
        }
    }
}
