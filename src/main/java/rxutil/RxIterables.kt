package rxutil

import io.reactivex.rxjava3.core.Observable

/** Rx sources over plain collections. */
object RxIterables {

    /** Emits the items in iteration order, then completes. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun toObservable(items: Iterable<*>): Observable<Any> = Observable.fromIterable(items as Iterable<Any>)
}
