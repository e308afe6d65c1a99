// Stand-in for Intune MAM's MAMAppCompatActivity (not served): an AppCompatActivity that hands each lifecycle call on to its onMAM* counterpart.
package com.microsoft.intune.mam.client.support.v7.app

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class MAMAppCompatActivity : AppCompatActivity() {

    /**
     * Here onMAMCreate always runs right after super.onCreate; the Intune SDK can hold it back
     * while its own policy checks, such as a PIN prompt, run first.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onMAMCreate(savedInstanceState)
    }

    open fun onMAMCreate(savedInstanceState: Bundle?) {}

    final override fun onResume() {
        super.onResume()
        onMAMResume()
    }

    open fun onMAMResume() {}

    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        onMAMNewIntent(intent)
    }

    open fun onMAMNewIntent(intent: Intent?) {}

    @Deprecated("Deprecated in Java")
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        onMAMActivityResult(requestCode, resultCode, data)
    }

    open fun onMAMActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    final override fun onDestroy() {
        super.onDestroy()
        onMAMDestroy()
    }

    open fun onMAMDestroy() {}
}
