/*
 * Lets an Rx chain get the floor-plan view state's bookingViewed completable lazily.
 * Completable.defer calls get again on each subscription, so the property is read when the chain
 * is subscribed rather than when it is built.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Supplier

internal class DeferredFloorPlanAction(
    private val viewState: SeeWhoIsInFloorPlanViewState,
    private val type: Int
) : Supplier<CompletableSource> {
    override fun get(): CompletableSource {
        return when (type) {
            // Type 0 defers to a type-1 copy; any other type just returns bookingViewed.
            0 -> Completable.defer(DeferredFloorPlanAction(viewState, 1))
            else -> {
                viewState.bookingViewed
            }
        }
    }
}
