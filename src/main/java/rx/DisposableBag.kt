package rx

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.DisposableContainer

/**
 * The subscriptions that a screen or presenter ends together.
 */
class DisposableBag : Disposable, DisposableContainer {
    private val composite = CompositeDisposable()

    override fun add(d: Disposable): Boolean = composite.add(d)

    override fun remove(d: Disposable): Boolean = composite.remove(d)

    override fun delete(d: Disposable): Boolean = composite.delete(d)

    /** Ends the subscriptions held so far; the bag takes new ones afterwards. */
    fun clear() = composite.clear()

    override fun dispose() = composite.dispose()

    override fun isDisposed(): Boolean = composite.isDisposed
}
