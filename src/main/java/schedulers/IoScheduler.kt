package schedulers

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The scheduler for blocking work (network, database, files), and the one for computation.
 */
object IoScheduler {
    @JvmField
    val scheduler: Scheduler = Schedulers.io()

    @JvmField
    val io: Scheduler = scheduler

    @JvmField
    val instance: Scheduler = scheduler

    @JvmField
    val SCHEDULER: Scheduler = scheduler

    @JvmField
    val DEFAULT: Scheduler = scheduler

    @JvmField
    val computation: Scheduler = Schedulers.computation()
}
