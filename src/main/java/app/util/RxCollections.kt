package app.util

import io.reactivex.rxjava3.core.Observable

/** Streams over collections. */
object RxCollections {
    /** Emits every non-null entry of [items], in order, then completes. */
    @JvmStatic
    fun fromAll(items: Collection<*>): Observable<Any> = Observable.fromIterable(items.filterNotNull())
}
