package com.ixrania.deskbooking.application.main

import app.ui.state.ScreenState
import app.ui.state.ShowRoomCalenderView
import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref

class FlowStateProvider(val stateRef: Ref.ObjectRef<ScreenState?>) :
    Function<ShowRoomCalenderView, ScreenState> {

    /**
     * Ignores the event and reads the shared ref on each call; an empty ref fails the stream.
     */
    override fun apply(it: ShowRoomCalenderView): ScreenState {
        return stateRef.element!!
    }
}
