/*
 * Pairs each OnBookingDetail with the ref's element as read at apply time, not at construction.
 */
package app.colleagues

import app.ui.state.OnBookingDetail
import io.reactivex.rxjava3.functions.Function
import kotlin.Pair
import kotlin.jvm.internal.Ref

class PairWithRefAction(private val ref: Ref.ObjectRef<*>) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        return Pair(ref.element, t as OnBookingDetail)
    }

}
