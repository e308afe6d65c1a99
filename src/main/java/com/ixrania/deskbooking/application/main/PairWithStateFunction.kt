/*
 * Pairs each OnSelectTeamMember event with the ScreenState in the shared stateRef at the moment it
 * passes; that state may be null.
 */
package com.ixrania.deskbooking.application.main

import app.ui.state.OnSelectTeamMember
import app.ui.state.ScreenState
import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref

class PairWithStateFunction(private val stateRef: Ref.ObjectRef<ScreenState?>) :
  Function<OnSelectTeamMember, Pair<ScreenState?, OnSelectTeamMember>> {
  override fun apply(it: OnSelectTeamMember) = stateRef.element to it
}
