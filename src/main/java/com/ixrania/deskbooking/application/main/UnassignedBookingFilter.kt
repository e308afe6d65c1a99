/*
 * Supplies two RxJava callbacks for the booking dates flow: a map over a pair of lists and a gate
 * on the screen state.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import app.model.Booking
import app.ui.state.BookingDatesViewState
import app.ui.state.ScreenState
import kotlin.Pair

/**
 *  KEEPS ONLY THE BOOKINGS WITHOUT A USER EXTRA, THE SECOND LIST IS PASSED ON AS GIVEN
 */
internal class UnassignedBookingFilter {
    companion object {
        val instance =
            Function<Pair<List<Booking>, List<Any?>>, Pair<List<Booking>, List<Any?>>> {
                val (bookings, otherItems) = it
                // filter builds a new list in the original order; empty input gives an empty list.
                val unassignedFiltered = bookings.filter { booking -> booking.userExtra == null }
                return@Function Pair(unassignedFiltered, otherItems)
            }
        val pairInstance = Predicate<Pair<ScreenState, Any?>> { pair ->
            val (state, _) = pair
            // Any other state type, or one still loading, is dropped; the second element is
            // ignored.
            return@Predicate state is BookingDatesViewState && !state.isLoading
        }
    }
}
