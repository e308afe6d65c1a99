package app.transport

import app.handlers.SwitchRunnable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor

/**
 * Sends a transport's stored events at once, at the highest priority, and waits until the send
 * has run (SwitchRunnable kind 19).
 */
class TransportSender(val transport: Any?) {
    fun sendBlocking(executor: Executor) {
        val latch = CountDownLatch(1)
        executor.execute(SwitchRunnable(19, this, latch))
        latch.await()
    }
}
