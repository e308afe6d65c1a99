/*
 * Pairs each value with whatever the shared booking holder contains at apply time, giving
 * (element, value).
 */
package app.colleagues

import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref

internal class PairWithRefElement2<T : Any, U : Any>(
    private val bookingHolder: Ref.ObjectRef<T>,
) : Function<U, Any> {
    override fun apply(t: U): Any = bookingHolder.element to t
}
