/*
 * Maps a Pair whose second element is a ShowTimeSelector to a ShowStartTimePicker with the same
 * dialogue id and selected date, ignoring the first element.
 */
package com.ixrania.deskbooking.application.main

import app.ui.state.ShowTimeSelector
import io.reactivex.rxjava3.functions.Function

object PairSecondMapper : Function<Any, Any> {

    override fun apply(t: Any): Any {
        val it = t as Pair<*, *>
        val showTimeSelector = it.second as ShowTimeSelector
        return ShowStartTimePicker(
            dialogueId = showTimeSelector.dialogueId,
            selectedDate = showTimeSelector.selectedDate,
        )
    }

}
