/*
 * Returns the captured triple of desks, floor plan and RTO flag whatever the input is. Modes 0 and
 * 2 cast the input to SelfCertificationStatusData and return the triple directly, for a map step.
 * Every other mode casts the input to Throwable and wraps the triple in a Single, for error
 * recovery. An input of the wrong type makes the cast throw.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import app.model.Desk
import app.model.FloorPlan
import app.model.SelfCertificationStatusData
import kotlin.Triple

class TripleFallback(
    private val allDeskList: List<Desk>,
    private val localFloorPlan: FloorPlan,
    private val isRtoEnabled: Boolean,
    // Even modes map a status result, odd modes recover from an error
    private val mode: Int
) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        return when (mode) {
            0 -> wrapResult(value as SelfCertificationStatusData)
            1 -> fallbackOnError(value as Throwable)
            2 -> wrapResult(value as SelfCertificationStatusData)
            else -> fallbackOnError(value as Throwable)
        }
    }

    private fun fallbackOnError(error: Throwable): SingleSource<Triple<List<Desk>, FloorPlan, Boolean>> =
        Single.just(Triple(allDeskList, localFloorPlan, isRtoEnabled))

    private fun wrapResult(status: SelfCertificationStatusData): Triple<List<Desk>, FloorPlan, Boolean> {
        return Triple(
            allDeskList,
            localFloorPlan,
            isRtoEnabled
        )
    }
}
