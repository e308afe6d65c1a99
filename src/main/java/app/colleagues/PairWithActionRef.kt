/*
 * Pairs each search action with the content of a shared Ref box, reading the box at apply time so
 * that later writes to it are seen.
 */
package app.colleagues

import app.ui.state.OnSearchTeamMember
import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref

internal class PairWithActionRef(
        private val elementRef: Ref.ObjectRef<Any>) : Function<OnSearchTeamMember, Pair<Any, OnSearchTeamMember>> {
    override fun apply(action: OnSearchTeamMember): Pair<Any, OnSearchTeamMember> =
            elementRef.element to action
}
