package reactive

import io.reactivex.rxjava3.core.Observable

/** Small Rx helpers. */
object RxUtils {

    /** Emits the items one by one, in order, then completes. */
    @Suppress("UNCHECKED_CAST")
    fun toObservable(items: Iterable<*>): Observable<Any> = Observable.fromIterable(items as Iterable<Any>)
}
