/*
 * Pairs each incoming value with the holder's element, read on each apply call, as (element,
 * value).
 */
package app.colleagues

import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref

internal class PairWithValue<T : Any, U : Any>(
    private val memberHolder: Ref.ObjectRef<T>,
) : Function<U, Any> {
    override fun apply(t: U): Any = memberHolder.element to t
}
