/*
 * Rx mapper that ignores its input and returns what the shared ref holds at call time, cast to
 * ScreenState.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import app.ui.state.ScreenState
import app.ui.state.SelectRbAttribute

class RefValueMapper(private val ref: Ref.ObjectRef<Any?>) : Function<SelectRbAttribute, Any> {

    override fun apply(it: SelectRbAttribute) = ref.element as ScreenState
}
