// Stand-in for Firebase messaging's FirebaseMessagingService (Firebase is not booted in this build): hands a new token and each message that the device delivers to the app's service.
package com.google.firebase.messaging

import android.content.Intent
import android.os.Bundle

abstract class FirebaseMessagingService : EnhancedIntentService() {

    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun handleIntent(intent: Intent) {
        when (intent.action) {
            ACTION_NEW_TOKEN -> intent.getStringExtra(EXTRA_TOKEN)?.let { onNewToken(it) }
            ACTION_MESSAGING_EVENT -> onMessageReceived(RemoteMessage(intent.extras ?: Bundle()))
        }
    }

    companion object {
        /** The action of a start intent that carries a message in its extras. */
        const val ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT"
        /** The action of a start intent that carries a new token in EXTRA_TOKEN. */
        const val ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN"
        const val EXTRA_TOKEN = "token"
    }
}
