/*
 * Turns an Rx emission into an OnPersonalSpaceResult. It casts the input to a Triple of list,
 * floor plan and flag without checking, and uses SampleData.emptyArea when the floor plan is null.
 */
package com.ixrania.deskbooking.application.main

import app.model.FloorPlan
import app.model.SampleData
import io.reactivex.rxjava3.functions.Function

internal object DeskListFunction : Function<Any, OnPersonalSpaceResult> {
    override fun apply(
        t: Any,
    ): OnPersonalSpaceResult {
        val (list, floorPlan, canBookMultipleDesks) = t as Triple<List<*>, FloorPlan?, Boolean>
        return OnPersonalSpaceResult(list, canBookMultipleDesks, floorPlan ?: SampleData.emptyArea)
    }
}
