package com.ixrania.deskbooking.application.main

import app.ui.state.OnDoneButtonClicked
import io.reactivex.rxjava3.functions.Function

/**
 * Replaces every OnDoneButtonClicked with the single shared DoneButtonClickedEvent.INSTANCE,
 * dropping the click's own data.
 */
object EventToDefaultMapper : Function<OnDoneButtonClicked, Any> {
    override fun apply(it: OnDoneButtonClicked): Any = DoneButtonClickedEvent.INSTANCE
}
