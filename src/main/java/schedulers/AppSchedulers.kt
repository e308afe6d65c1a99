package schedulers

import io.reactivex.rxjava3.core.Scheduler

/**
 * The background schedulers under the names the interactors use.
 */
object AppSchedulers {
    @JvmField
    val io: Scheduler = IoScheduler.scheduler

    @JvmField
    val IO: Scheduler = IoScheduler.scheduler

    @JvmField
    val background: Scheduler = IoScheduler.scheduler

    @JvmField
    val computation: Scheduler = IoScheduler.computation
}
