/*
 * Turns an upstream error into a non-loading BookDeskFloorPlanState.StateData that carries that
 * error.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function

object ErrorToDeskBookingStateMapper : Function<Throwable, BookDeskFloorPlanState.StateData> {
    override fun apply(it: Throwable): BookDeskFloorPlanState.StateData {
        return BookDeskFloorPlanState.StateData(isLoading = false, error = it)
    }
}
