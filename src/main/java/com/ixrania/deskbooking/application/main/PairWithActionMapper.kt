/*
 * Pairs each workspace-type selection action with the ScreenState held in a shared Ref, giving the
 * input that ActionPairMapper4 takes.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import app.ui.state.ScreenState
import app.ui.state.SelectionChangedForWorkspaceType

class PairWithActionMapper(val source: Ref.ObjectRef<ScreenState>) : Function<SelectionChangedForWorkspaceType, Pair<ScreenState, SelectionChangedForWorkspaceType>> {

    /**
     * source.element is read on each call, so a later change to the ref is seen by the next
     * action.
     */
    override fun apply(action: SelectionChangedForWorkspaceType) = Pair(source.element, action)
}
