package app.util

import io.reactivex.rxjava3.core.Flowable

/** Pairs two Flowables item by item; ends when the shorter one ends. */
object RxZip {

    @JvmStatic
    fun <A : Any, B : Any> zip(first: Flowable<A>, second: Flowable<B>): Flowable<Pair<A, B>> =
        Flowable.zip(first, second) { a, b -> Pair(a, b) }
}
