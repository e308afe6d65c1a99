/*
 * Runs one of two unrelated jobs picked by mode, reading five untyped arguments by position and
 * casting them. Mode 0 builds a DefaultSetting from a floor, country, group and location, stores
 * it in the preferences, applies the edits and returns the preferences. Any other mode finds or
 * creates a process-wide PreferenceQueueStore and returns a new MessagingSubscriber built around
 * it. Arguments of the wrong type for the mode fail with ClassCastException when call runs.
 */
package app.session

import android.content.Context
import app.dispatch5.MessagingSubscriber
import app.dispatch5.PreferenceQueueStore
import app.model.Preferences
import app.prefs.AppPreferences
import app.queue.PreferencesQueue
import app.rpc.MessagingRpc
import app.tasks.MessagingMetadata
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import com.google.firebase.messaging.FirebaseMessaging
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import java.util.concurrent.ScheduledExecutorService

class SettingsCallable(private val first: Any, private val second: Any, private val third: Any, private val fourth: Any, private val fifth: Any, private val mode: Int) : Callable<Any> {
    @Throws(Exception::class)
    override fun call(): Any {
        when (mode) {
            0 -> {
                val prefs = first as Preferences
                val floor = second as Floor
                val country = third as Country
                val group = fourth as Group
                val location = fifth as Location
                // The workspace type comes from the floor's own group, not from the group
                // argument.
                val newDefault = DefaultSetting(country, floor, group, location, floor.group.wsType)
                val appPrefs = prefs as AppPreferences
                appPrefs.defaultSetting = newDefault
                appPrefs.applyEdits()
                // SaveDefaultSettings runs this through Completable.fromCallable, which discards
                // the returned preferences.
                return appPrefs
            }
            else -> {
                val context = first as Context
                val executor = second as ScheduledExecutorService
                val messaging = third as FirebaseMessaging
                val metadata = fourth as MessagingMetadata
                val rpc = fifth as MessagingRpc
                // One shared store per process, kept through a weak reference
                val store = synchronized(PreferenceQueueStore::class.java) {
                    // Once the garbage collector clears the weak reference, get returns null and a
                    // new store is built.
                    var cached = PreferenceQueueStore.instanceRef?.get() as PreferenceQueueStore?
                    if (cached == null) {
                        val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0)
                        val newStore = PreferenceQueueStore()
                        synchronized(newStore) {
                            newStore.queue = PreferencesQueue.create(sharedPreferences, executor)
                        }
                        // The check and the set happen under the same class lock, so concurrent
                        // callers never both build a store while one is still reachable.
                        PreferenceQueueStore.instanceRef = WeakReference(newStore)
                        cached = newStore
                    }
                    cached
                }
                return MessagingSubscriber(messaging, metadata, store, rpc, context, executor)
            }
        }
    }
}
