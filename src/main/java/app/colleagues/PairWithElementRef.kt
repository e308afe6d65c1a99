/*
 * Pairs each remove action with whatever the shared Ref box holds when the action arrives, not
 * what it held when this mapper was built.
 */
package app.colleagues

import app.ui.state.OnRemoveTeamMemberOperationAction
import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref

internal class PairWithElementRef(private val elementRef: Ref.ObjectRef<Any>) : Function<OnRemoveTeamMemberOperationAction, Pair<Any,
        OnRemoveTeamMemberOperationAction>> {
    override fun apply(it: OnRemoveTeamMemberOperationAction) =
            elementRef.element to it
}
