/*
 * Pairs each OnAddTeamMember with the ref's current element at apply time; any other input throws.
 */
package app.colleagues

import app.ui.state.OnAddTeamMember
import io.reactivex.rxjava3.functions.Function
import kotlin.Pair
import kotlin.jvm.internal.Ref

class PairWithRefRecord(private val ref: Ref.ObjectRef<*>) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        return Pair(ref.element, t as OnAddTeamMember)
    }

}
