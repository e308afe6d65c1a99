/*
 * Builds an OnCalendarSlotSelected event for an RxJava map step by copying the current slot, the
 * selected slots, the canSelectSlot permission and the non-blocking error from a
 * BookingDatesViewState.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import app.ui.state.BookingDatesViewState

object ViewStateMapper2 : Function<BookingDatesViewState, OnCalendarSlotSelected> {
    override fun apply(viewState: BookingDatesViewState): OnCalendarSlotSelected {
        // Copies the slot selection across; isSlotSelected becomes isSelected.
        return OnCalendarSlotSelected(
            currentSelectedSlot = viewState.currentSelectedSlot,
            selectedSlots = viewState.selectedSlots,
            canSelectSlot = viewState.canSelectSlot,
            isSelected = viewState.isSlotSelected,
            nonBlockingError = viewState.nonBlockingError
        )
    }
}
