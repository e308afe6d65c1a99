/*
 * Gives the Android main-thread scheduler under three names; every method returns
 * AndroidSchedulers.mainThread(), so callers may pick any.
 */
package schedulers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler

/**
 * The scheduler of the main (UI) thread.
 */
object MainScheduler {
    @JvmStatic
    fun get(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun instance(): Scheduler = AndroidSchedulers.mainThread()
}
