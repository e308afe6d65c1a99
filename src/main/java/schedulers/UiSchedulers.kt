package schedulers

import io.reactivex.rxjava3.core.Scheduler

/**
 * The main-thread scheduler under the names the views use.
 */
object UiSchedulers {
    @JvmStatic
    fun main(): Scheduler = MainScheduler.get()

    @JvmStatic
    fun mainThread(): Scheduler = MainScheduler.get()
}
