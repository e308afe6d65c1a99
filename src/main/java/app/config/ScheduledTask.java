/*
 * Packs three deferred jobs into one Runnable, with kind deciding how target, owner and
 * delayMillis are read. Kind 0 applies consent from a Bundle when the client has no Google app id.
 * Kind 1 hands a pending event to a ConnectionManager and then queues follow-up work on the
 * background executor. Any other kind runs a Runnable on an RxJava worker after sleeping until
 * delayMillis, read as an absolute due time.
 */
package app.config;

import android.os.Bundle;
import android.text.TextUtils;

import io.reactivex.rxjava3.core.Scheduler;

import java.util.concurrent.TimeUnit;

public final class ScheduledTask implements Runnable {
    // Selects which of the merged tasks run() performs.
    public final int kind;
    public final Object target;
    public final Object owner;
    public final long delayMillis;

    public ScheduledTask(Object runnable, Object owner, long delay, int i) {
        this.kind = i;
        this.target = runnable;
        this.owner = owner;
        this.delayMillis = delay;
    }

    /**
     * Fixes kind 1; the event becomes target and the manager becomes owner, the reverse of the
     * general constructor's argument order.
     */
    public ScheduledTask(ConnectionManager connectionManager, PendingEvent pendingEvent, long delay) {
        this.kind = 1;
        this.target = pendingEvent;
        this.delayMillis = delay;
        this.owner = connectionManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                MeasurementImpl measurement = (MeasurementImpl) this.target;
                Bundle params = (Bundle) this.owner;
                long timestamp = this.delayMillis;
                // A null or empty app id means consent is applied from params, with 0 as the
                // second argument and delayMillis as the timestamp; otherwise only an info line is
                // logged.
                if (TextUtils.isEmpty(measurement.getClientInfo().getGoogleAppId())) {
                    measurement.applyConsent(params, 0, timestamp);
                    return;
                } else {
                    measurement.logger().info.log("Using developer consent only; google app id found");
                    return;
                }
            case 1:
                ConnectionManager manager = (ConnectionManager) this.owner;
                PendingEvent pendingEvent = (PendingEvent) this.target;
                long delay = this.delayMillis;
                manager.handleEvent(pendingEvent, false, delay);
                // activeEvent is cleared only after handleEvent returns, and the executor must
                // pass the worker-thread and initialization checks before the follow-up task is
                // queued.
                ConnectionManager service = (ConnectionManager) this.owner;
                service.activeEvent = null;
                BackgroundExecutor executor = service.getTaskScheduler();
                executor.checkOnWorkerThread();
                executor.checkInitialized();
                executor.execute(new android.support.v4.media.g_2(23, executor, null));
                return;
            default:
                io.reactivex.rxjava3.internal.schedulers.q_2 worker = (io.reactivex.rxjava3.internal.schedulers.q_2) this.owner;
                // f0 is checked before the sleep and again after it, so a change made while
                // sleeping still skips the target. For example, a due time of 1,000,500 ms with
                // now at 1,000,000 sleeps 500 ms, and a due time already past runs at once.
                if (!worker.f0) {
                    io.reactivex.rxjava3.internal.schedulers.q_2 scheduledWorker = (io.reactivex.rxjava3.internal.schedulers.q_2) this.owner;
                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                    scheduledWorker.getClass();
                    long now = Scheduler.computeNow(timeUnit);
                    long runAt = this.delayMillis;
                    if (runAt > now) {
                        try {
                            Thread.sleep(runAt - now);
                        } catch (InterruptedException e) {
                            // Restores the interrupt flag, reports the exception through onError
                            // and drops the target without running it.
                            Thread.currentThread().interrupt();
                            I5.FragmentUtils.onError(e);
                            return;
                        }
                    }
                    if (!((io.reactivex.rxjava3.internal.schedulers.q_2) this.owner).f0) {
                        ((Runnable) this.target).run();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
