package app.booking

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Scheduler

object SchedulerProvider {
    /**
     * Resolved on first access; every later call returns that same value: one thread, as the stored
     * realm's results and listeners keep to the thread they were made on (ResultsCancelListener).
     */
    private val schedulerLazy: Lazy<*> = lazy { Schedulers.single() }

    fun getScheduler(): Scheduler {
        // Throws ClassCastException if the lazy value is not a Scheduler.
        return schedulerLazy.value as Scheduler
    }
}
