package com.ixrania.deskbooking.application.main

import app.ui.state.ScreenState
import io.reactivex.rxjava3.functions.Function

/**
 * Maps a screen state to UnitResult.
 */
object ToUnitMapper : Function<ScreenState, Any> {
    /**
     * Ignores the incoming state; every emission maps to the same UnitResult object.
     */
    override fun apply(it: ScreenState): Any = UnitResult
}
