/*
 * Mirrors a lifecycle's started state into owner.isStarted.
 */
package app.media

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class StartStopObserver(val owner: StartStopState) : LifecycleEventObserver {
  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    // Only ON_START and ON_STOP change the flag; other events leave it as it was.
    if (event == Lifecycle.Event.ON_START) owner.isStarted = true
    else if (event == Lifecycle.Event.ON_STOP) owner.isStarted = false
  }
}
