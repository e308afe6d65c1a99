/*
 * Pairs each personal-space action with whatever stateRef holds at that call, so later writes to
 * the ref are seen.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import app.ui.state.ShowPersonalSpaceOptions

class PairWithStateRef (val stateRef: Ref.ObjectRef<Any?>) :
  Function<ShowPersonalSpaceOptions,Pair<Any?,ShowPersonalSpaceOptions>>{
  override fun apply(action: ShowPersonalSpaceOptions) = Pair(
      stateRef.element, action)

}
