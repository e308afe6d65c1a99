package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import app.ui.state.OnFindDesksForTeamsClicked
import app.ui.state.ScreenState

class ElementRefMapper(val element: Ref.ObjectRef<ScreenState?>) :
    Function<OnFindDesksForTeamsClicked, ScreenState> {

    /**
     * Reads the ref when called, so it returns whatever was last stored there; an empty ref fails
     * the stream. The event itself is ignored.
     */
    override fun apply(event: OnFindDesksForTeamsClicked): ScreenState {
        return element.element!!
    }

}
