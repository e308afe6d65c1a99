/*
 * Pairs each OnRemoveTeamMember with the element the shared ref holds when apply runs; other
 * inputs throw ClassCastException.
 */
package app.colleagues

import app.ui.state.OnRemoveTeamMember
import io.reactivex.rxjava3.functions.Function
import kotlin.Pair
import kotlin.jvm.internal.Ref

class PairWithRefElement(private val ref: Ref.ObjectRef<*>) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        return Pair(ref.element, t as OnRemoveTeamMember)
    }

}
