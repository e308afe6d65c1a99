/*
 * Supplies the view state's bookingViewed completable: mode 0 defers, so the property is read only
 * when a subscriber arrives, and any other mode reads it at once.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Supplier

class ViewStateSupplier2(private val viewState:SeeColleagueScheduleViewState,val mode:Int): Supplier<CompletableSource> {
    override fun get(): CompletableSource {
        return when(mode) {
            // Mode 0 wraps a mode 1 supplier, which yields the view state's completable
            0 -> Completable.defer(ViewStateSupplier2(viewState, mode = 1))
            else -> viewState.bookingViewed
        }
    }
}
