package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.internal.operators.completable.c_2

internal class DeferredFloorPlanAction(
    private val viewState: SeeWhoIsInFloorPlanViewState,
    private val type: Int
) : Supplier<Any> {
    override fun get(): Any {
        return when (type) {
            // Type 0 hands a type-1 copy to c_2; any other type just returns bookingViewed.
            0 -> Completable.defer(DeferredFloorPlanAction(viewState, 1))
            else -> {
                viewState.bookingViewed
            }
        }
    }
}
