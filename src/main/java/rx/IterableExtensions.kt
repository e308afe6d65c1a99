package rx

import io.reactivex.rxjava3.core.Observable

/**
 * Emits the items of this collection in its order, then completes.
 */
fun <T : Any> Iterable<T>.toObservable(): Observable<T> = Observable.fromIterable(this)
