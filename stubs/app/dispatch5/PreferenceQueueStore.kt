// Stand-in for Firebase messaging's topics store (one per process, kept through a weak reference), which the shrinker moved into app.dispatch5.
package app.dispatch5

import app.queue.PreferencesQueue
import java.lang.ref.WeakReference

class PreferenceQueueStore {
    /** The pending topic operations. */
    lateinit var queue: PreferencesQueue

    companion object {
        /** The process's store, while something holds it. */
        @JvmStatic
        var instanceRef: WeakReference<PreferenceQueueStore>? = null
    }
}
