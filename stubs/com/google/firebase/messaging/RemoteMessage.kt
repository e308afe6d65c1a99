// Stand-in for Firebase messaging's RemoteMessage (Firebase is not booted in this build): a push message read from the extras it arrives in; "gcm.n." keys make its notification part.
package com.google.firebase.messaging

import android.os.Bundle
import org.json.JSONArray

class RemoteMessage(private val bundle: Bundle) {

    /** The data payload: every extra that is not a reserved FCM key. */
    val data: Map<String, String> by lazy {
        bundle.keySet().filterNot { key -> RESERVED.any { key.startsWith(it) } || key in RESERVED_KEYS }
            .mapNotNull { key -> bundle.getString(key)?.let { key to it } }.toMap()
    }

    /** The notification part, or null when the message has none. */
    val notification: Notification? by lazy {
        if (bundle.keySet().any { it.startsWith(NOTIFICATION) }) Notification(bundle) else null
    }

    class Notification(bundle: Bundle) {
        val title: String? = bundle.getString("${NOTIFICATION}title")
        val body: String? = bundle.getString("${NOTIFICATION}body")
        val titleLocalizationKey: String? = bundle.getString("${NOTIFICATION}title_loc_key")
        val titleLocalizationArgs: Array<String>? = args(bundle.getString("${NOTIFICATION}title_loc_args"))
        val bodyLocalizationKey: String? = bundle.getString("${NOTIFICATION}body_loc_key")
        val bodyLocalizationArgs: Array<String>? = args(bundle.getString("${NOTIFICATION}body_loc_args"))
        val channelId: String? = bundle.getString("${NOTIFICATION}android_channel_id")

        private fun args(json: String?): Array<String>? =
            json?.let { JSONArray(it) }?.let { array -> Array(array.length()) { array.getString(it) } }
    }

    private companion object {
        const val NOTIFICATION = "gcm.n."
        val RESERVED = listOf("google.", "gcm.")
        val RESERVED_KEYS = setOf("from", "message_type", "collapse_key")
    }
}
