/*
 * Maps every DismissBookForDialogue event to the IgnoreInput object and discards the event's
 * contents.
 */
package com.ixrania.deskbooking.application.main

import app.ui.state.DismissBookForDialogue
import io.reactivex.rxjava3.functions.Function

internal object IgnoreInputMapper2: Function<DismissBookForDialogue, Any> {
    override fun apply(it: DismissBookForDialogue): Any {
        return IgnoreInput
    }
}
