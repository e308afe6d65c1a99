/*
 * Maps any ScreenState to OtherResult and discards the state itself.
 */
package com.ixrania.deskbooking.application.main

import app.ui.state.ScreenState
import io.reactivex.rxjava3.functions.Function

object ToOtherMapper : Function<ScreenState, Any> {
    override fun apply(it: ScreenState): Any {
        return OtherResult
    }
}
