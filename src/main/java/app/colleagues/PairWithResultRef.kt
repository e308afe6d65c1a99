/*
 * Pairs each add action with the shared Ref box's current element, reading the box again on every
 * call.
 */
package app.colleagues

import app.ui.state.OnAddTeamMemberOperationAction
import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref

internal class PairWithResultRef(private val elementRef: Ref.ObjectRef<Any>) : Function<OnAddTeamMemberOperationAction, Pair<Any,
        OnAddTeamMemberOperationAction>> {
    override fun apply(it: OnAddTeamMemberOperationAction) = elementRef.element to it
}
