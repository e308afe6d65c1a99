/*
 * Maps every GoBack event to the single ResetEvent object and discards the event's contents.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import app.ui.state.GoBack

object IgnoreInputFunction : Function<GoBack, ResetEvent> {
    override fun apply(it: GoBack): ResetEvent {
        return ResetEvent
    }
}
