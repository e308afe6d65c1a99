package app.handlers

import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Runs the commands handed to it one at a time and in order on the wrapped executor: each command
 * schedules the next when it ends (SwitchRunnable kind 0).
 */
class IdleRunnable(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(command: Runnable) {
        tasks.add(SwitchRunnable(0, this, command))
        if (active == null) scheduleNext()
    }

    @Synchronized
    fun scheduleNext() {
        active = tasks.poll()
        active?.let { executor.execute(it) }
    }
}
