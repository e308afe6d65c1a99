/*
 * Pairs each OnClearSelectedAttributes action with the value a shared Ref holds at that moment.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import app.ui.state.OnClearSelectedAttributes

class PairWithRef(val valueRef: Ref.ObjectRef<Any>) :
  Function<OnClearSelectedAttributes, Pair<Any, OnClearSelectedAttributes>> {
  /**
   * The ref is read on each call, so later writes show up in later pairs.
   */
  override fun apply(action: OnClearSelectedAttributes): Pair<Any, OnClearSelectedAttributes> =
    Pair(valueRef.element, action)
}
