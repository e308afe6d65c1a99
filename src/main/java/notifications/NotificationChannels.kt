package notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

object NotificationChannels {
    /**
     * Creates the channel that push notifications without a channel of their own are posted on;
     * creating an existing channel again keeps the user's settings for it.
     */
    @JvmStatic
    fun ensureNotificationsChannelExists(context: Context) {
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        manager.createNotificationChannel(
            NotificationChannel("condeco_1991", "CondecoChannel", NotificationManager.IMPORTANCE_HIGH)
        )
    }
}
