package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import app.ui.state.ScreenState
import state.StateTrigger

class StateRefReader(val ref: Ref.ObjectRef<Any?>) : Function<Any, Any> {
override fun apply(t: Any): Any {
    // The emitted item only triggers re-emitting the stored state
    t as StateTrigger
    // Throws if the ref holds null or anything other than a ScreenState.
    return ref.element as ScreenState
}
}
