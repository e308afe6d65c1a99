package schedulers

import io.reactivex.rxjava3.core.Scheduler

/**
 * The background schedulers under the names the presenters use.
 */
object WorkerSchedulers {
    @JvmField
    val io: Scheduler = IoScheduler.scheduler

    @JvmField
    val worker: Scheduler = IoScheduler.scheduler
}
