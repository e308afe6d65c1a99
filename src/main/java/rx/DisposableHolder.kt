package rx

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.DisposableContainer

/**
 * Holds one running subscription (a request) and adds it to the owner's container, so that the
 * owner's disposal ends it too. set ends the previous one; replace leaves it running.
 */
class DisposableHolder(private val container: DisposableContainer? = null) : Disposable {
    private var current: Disposable? = null
    private var disposed = false

    fun get(): Disposable? = current

    /** set under the names the main presenter's callbacks use. */
    fun setDisposable(next: Disposable?) = set(next)

    fun update(next: Disposable?) = set(next)

    @Synchronized
    fun set(next: Disposable?) {
        val previous = current
        replace(next)
        if (previous != null && previous !== next) {
            container?.delete(previous)
            previous.dispose()
        }
    }

    @Synchronized
    fun replace(next: Disposable?) {
        if (disposed) {
            next?.dispose()
            return
        }
        current = next
        if (next != null) container?.add(next)
    }

    /** True while the held subscription has not ended. */
    val isRunning: Boolean
        get() = current?.isDisposed == false

    /** True when no subscription is held or the held one has ended. */
    val isIdle: Boolean
        get() = !isRunning

    fun clear() = set(null)

    /** Holds the new subscription in place of the previous one (set). */
    fun add(next: Disposable?) = set(next)

    /** True while the held subscription has not ended, as the presenters' guards ask it. */
    fun isPending(): Boolean = isRunning

    fun isActive(): Boolean = isRunning

    @Synchronized
    override fun dispose() {
        disposed = true
        current?.dispose()
        current = null
    }

    override fun isDisposed(): Boolean = disposed
}
