/*
 * RxJava mapping step that turns a booking emitted upstream into a new copy of
 * presenter.roomBookings. Mode 0 removes the booking; any other mode replaces it. Both paths pass
 * that single booking to syncBookings, which is imported under two aliases.
 */
package com.ixrania.deskbooking.application.main

import app.util.syncBookings as deleteEvent
import app.util.syncBookings as updateEvent
import io.reactivex.rxjava3.functions.Function
import app.model.RoomBooking

class BookingsResultMapper(
    val presenter: BookingsViewState,
    val bookingsHolder: BookingsPresenter,
    val mode: Int
) : Function<RoomBooking, List<RoomBooking>> {
    override fun apply(booking: RoomBooking): List<RoomBooking> {
        return when (mode) {
            0 -> {
                // Drops every entry with a matching id; if none matches, the result has the same
                // contents.
                val list = presenter.roomBookings.filter { booking.id != it.id }
                deleteEvent(bookingsHolder.context, listOf(booking), "AndroidBookingsPresenter")
                list
            }

            1 -> {
                // Replaces entries by id and keeps their order. A booking whose id is absent is
                // not added.
                presenter.roomBookings.asSequence()
                    .map { if (it.id == booking.id) booking else it }.toList()
                    .also { updateEvent(bookingsHolder.context, listOf(booking), "AndroidBookingsPresenter") }
            }

            else -> {
                // Same as mode 1.
                presenter.roomBookings.asSequence()
                    .map { if (it.id == booking.id) booking else it }.toList()
                    .also { updateEvent(bookingsHolder.context, listOf(booking), "AndroidBookingsPresenter") }
            }
        }
    }
}
