/*
 * Builds the allowed start-date range: the minimum is DateUtils.shiftDate(1L, now) and the maximum
 * is the state's maxDate.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import state.DateSelectionState
import app.ui.state.ScreenState
import utils.DateUtils
import java.util.Date

object DateRangeMapper : Function<ScreenState, ShowStartDateTimeSelectorState> {
    @Throws(Throwable::class)
    override fun apply(screenState: ScreenState): ShowStartDateTimeSelectorState {
        val state: DateSelectionState = screenState as DateSelectionState
        val minDate: Date = DateUtils.shiftDate(1L, Date())
        var maxDate: Date = state.maxDate
        // If the maximum would fall before the minimum, it is rebuilt from the minimum so the
        // range is never inverted.
        if (minDate.after(maxDate)) {
            maxDate = DateUtils.adjustDate(minDate)
        }
        return ShowStartDateTimeSelectorState(minDate, maxDate)
    }
}
