/*
 * Maps any ScreenState to the shared ClearAllRBSelectedAttributesEvent and ignores the input. One
 * reusable instance is exposed as a static field.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import app.ui.state.ScreenState

class EmptyResultMapper3 : Function<ScreenState, MainEvent> {
    companion object {
        @JvmField
        val instance = EmptyResultMapper3()
    }

    override fun apply(state: ScreenState): MainEvent {
        return ClearAllRBSelectedAttributesEvent.INSTANCE
    }
}
