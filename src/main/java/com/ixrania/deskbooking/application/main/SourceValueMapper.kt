/*
 * Replaces each SelectBookFor event with the ScreenState that the shared Ref holds when the event
 * arrives.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import app.ui.state.ScreenState
import app.ui.state.SelectBookFor

class SourceValueMapper(val source: Ref.ObjectRef<ScreenState>) : Function<SelectBookFor, ScreenState> {

    override fun apply(it: SelectBookFor) = source.element
}
