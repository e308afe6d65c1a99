// Stand-in for Firebase messaging's topics subscriber (sends the queued topic operations), which the shrinker moved into app.dispatch5.
package app.dispatch5

import android.content.Context
import app.rpc.MessagingRpc
import app.tasks.MessagingMetadata
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.ScheduledExecutorService

class MessagingSubscriber(
    val messaging: FirebaseMessaging,
    val metadata: MessagingMetadata,
    val store: PreferenceQueueStore,
    val rpc: MessagingRpc,
    val context: Context,
    val executor: ScheduledExecutorService
)
