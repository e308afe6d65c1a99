/*
 * Pairs each SelectLocation with the current contents of elementRef, read at each apply call, so
 * later changes to the ref appear in later pairs.
 */
package com.ixrania.deskbooking.application.main

import app.ui.state.SelectLocation
import kotlin.jvm.internal.Ref

class PairWithElement(val elementRef: Ref.ObjectRef<*>) : io.reactivex.rxjava3.functions.Function<SelectLocation, Pair<Any?, SelectLocation>> {

  override fun apply(action: SelectLocation): Pair<Any?, SelectLocation> {
    return elementRef.element to action
  }
}
