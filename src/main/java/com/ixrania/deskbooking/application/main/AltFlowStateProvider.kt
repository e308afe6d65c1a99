package com.ixrania.deskbooking.application.main

import app.ui.state.OnReserveForAttendeesClicked
import app.ui.state.ScreenState
import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref

class AltFlowStateProvider(val stateRef: Ref.ObjectRef<ScreenState?>) :
    Function<OnReserveForAttendeesClicked, ScreenState> {

    /**
     * Ignores the click and returns whatever the shared ref holds at call time; an empty ref fails
     * the stream.
     */
    override fun apply(it: OnReserveForAttendeesClicked): ScreenState {
        return stateRef.element!!
    }
}
