/*
 * Pairs each incoming value with the Ref holder's current element, read when apply runs, as
 * (element, value).
 */
package app.colleagues

import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref

internal class PairWithRecords<T : Any, U : Any>(
    private val memberHolder: Ref.ObjectRef<T>,
) : Function<U, Any> {
    override fun apply(t: U): Any = memberHolder.element to t
}
