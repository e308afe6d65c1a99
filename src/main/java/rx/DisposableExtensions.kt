package rx

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.DisposableContainer

/**
 * Hands a subscription to the container that ends it with its owner.
 */
object DisposableExtensions {
    @JvmStatic
    fun addTo(container: DisposableContainer, disposable: Disposable): Disposable {
        container.add(disposable)
        return disposable
    }
}
