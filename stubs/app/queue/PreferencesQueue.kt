// Stand-in for Firebase messaging's shared-preferences queue (the topic operations waiting to be sent), which the shrinker moved into app.queue.
package app.queue

import android.content.SharedPreferences
import java.util.ArrayDeque
import java.util.concurrent.Executor

class PreferencesQueue private constructor(
    private val sharedPreferences: SharedPreferences,
    private val executor: Executor
) {
    private val items = ArrayDeque<String>()

    companion object {
        private const val KEY = "topic_operation_queue"

        /** A queue holding the operations stored in [sharedPreferences]; writes go through [executor]. */
        @JvmStatic
        fun create(sharedPreferences: SharedPreferences, executor: Executor): PreferencesQueue {
            val queue = PreferencesQueue(sharedPreferences, executor)
            synchronized(queue.items) {
                sharedPreferences.getString(KEY, "")!!.split(',').filter { it.isNotEmpty() }.forEach { queue.items.add(it) }
            }
            return queue
        }
    }
}
