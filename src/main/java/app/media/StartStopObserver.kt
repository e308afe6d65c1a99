package app.media

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.q_2
import androidx.lifecycle.s_2

class StartStopObserver(val owner: StartStopState) : q_2 {
  override fun c(source: s_2, event: Lifecycle.Event) {
    // Only ON_START and ON_STOP change isStarted, and other events leave it as is.
    if (event == Lifecycle.Event.ON_START) owner.isStarted = true
    else if (event == Lifecycle.Event.ON_STOP) owner.isStarted = false
  }
}
