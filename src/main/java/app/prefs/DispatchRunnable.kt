/*
 * Runs one of two jobs chosen by mode, with target, payload and callback cast to the types that
 * job needs. Mode 0 passes its values on to FragmentUtils.setResizableText. Any other mode
 * delivers one transport event: it runs a store action under the guard, then uploads if the device
 * is online, or schedules a retry inside a database transaction if it is offline. The completion
 * runnable runs on every path of that job, including the early return and a caught
 * SynchronizationException.
 */
package app.prefs

import actions.StoreAction
import app.tasks.DbCallback
import android.database.sqlite.SQLiteDatabaseLockedException
import android.net.ConnectivityManager
import android.os.SystemClock
import android.widget.TextView
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import scheduling.JobRetryScheduler
import scheduling.RetryScheduler
import scheduling.UploadDispatcher
import storage.MessageViewState
import timing.TimeSource
import transport.TransportEvent
import utils.FragmentUtils
import kotlin.jvm.functions.Function1

class DispatchRunnable(
    val target: Any,
    val payload: Any,
    val attempt: Int,
    val callback: Any,
    val mode: Int
) : Runnable {
    override fun run() {
        when (this.mode) {
            0 -> {
                FragmentUtils.setResizableText(this.target as TextView, this.payload as String, this.attempt, this.callback as Function1<*, *>)
                return
            }
            else -> {
                val dispatcher = this.target as UploadDispatcher
                val transport = this.payload as TransportEvent
                val onComplete = this.callback as Runnable
                var eventStore: RetryScheduler = dispatcher.scheduler
                val delivery = dispatcher.guard
                // Retries are scheduled with attempt + 1 (attempt 2 schedules 3), while a direct
                // upload gets the unchanged attempt.
                var currentAttempt = this.attempt
                ++currentAttempt
                try {
                    (delivery as MessageViewState).runGuarded(StoreAction(dispatcher.store, 14))
                    val networkInfo =
                        (dispatcher.context.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                    // A null activeNetworkInfo means no network, so it counts as offline just like
                    // a disconnected one.
                    val networkIsUp = networkInfo != null && networkInfo.isConnected
                    if (!networkIsUp) {
                        val backend = delivery as MessageViewState
                        val target = backend.getDatabase()
                        val errorCallback = DbCallback(15)
                        val handler = backend.clock as TimeSource
                        val startMs = handler.now()
                        // Retry while the database is locked, until the configured timeout passes
                        while (true) {
                            try {
                                target.beginTransaction()
                            } catch (e: SQLiteDatabaseLockedException) {
                                // Example: with lockTimeoutMs 1000 and a start time of 0, it
                                // retries every 50 ms until now reaches 1000, then passes the lock
                                // exception to errorCallback.
                                if (handler.now() < backend.config.lockTimeoutMs + startMs) {
                                    SystemClock.sleep(50L)
                                    continue
                                }
                                errorCallback.apply(e)
                            }
                            try {
                                (eventStore as JobRetryScheduler).schedule(transport, currentAttempt, false)
                                target.setTransactionSuccessful()
                            } finally {
                                target.endTransaction()
                            }
                            // This return is the loop's only exit apart from continue; it still
                            // runs the outer finally, so onComplete fires.
                            return
                        }
                    } else {
                        dispatcher.upload(transport, this.attempt)
                    }
                } catch (ignored: SynchronizationException) {
                    // A SynchronizationException thrown anywhere in the try body is swallowed and
                    // becomes a retry at the incremented attempt, scheduled outside any
                    // transaction.
                    eventStore = eventStore as JobRetryScheduler
                    eventStore.schedule(transport, currentAttempt, false)
                } finally {
                    onComplete.run()
                }
                return
            }
        }
    }
}
