/*
 * Pairs the state held in the shared reference at the moment of each call with the incoming event,
 * which must be an OnGroupOptionSelected.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import app.ui.state.OnGroupOptionSelected

class PairWithStateMapper(val stateRef: Ref.ObjectRef<Any?>) : Function<Any, Any> {
override fun apply(t: Any): Any = stateRef.element to (t as OnGroupOptionSelected)
}
