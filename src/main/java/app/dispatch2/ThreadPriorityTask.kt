package app.dispatch2

import android.os.StrictMode
import app.handlers.SwitchRunnable
import java.util.concurrent.ThreadFactory

/**
 * Makes threads that run their work at the given priority and, when set, under the given strict
 * mode thread policy (SwitchRunnable kind 17).
 */
class ThreadPriorityTask(val priority: Int, val threadPolicy: StrictMode.ThreadPolicy?) : ThreadFactory {
    override fun newThread(command: Runnable): Thread = Thread(SwitchRunnable(17, this, command))
}
