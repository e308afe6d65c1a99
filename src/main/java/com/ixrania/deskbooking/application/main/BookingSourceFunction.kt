/*
 * Maps each Booking to a MaybeSource that loads the group settings for the booking's country,
 * location and group, then turns them into a GroupStateMapper result; apply only delegates to
 * findBookingSource. The presenter's bookingsRepository must be a TeamRepository, or the cast
 * throws.
 */
package com.ixrania.deskbooking.application.main

import app.booking.TeamRepository
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Function
import app.model.Booking
import app.model.FloorPlan

class BookingSourceFunction(
    private val mainPresenter: AndroidTodayBookingPresenter,
    private val bookingListData: FloorPlan,
    private val listType: Int,
) : Function<Booking, MaybeSource<*>> {

    private fun findBookingSource(
        booking: Booking,
    ): MaybeSource<*> {
        val floor = booking.floor
        val groupSettings = (mainPresenter.bookingsRepository as TeamRepository).loadGroupSettings(
            booking.floor.group.wsType.location.country.id,
            floor.group.wsType.location.id,
            floor.group.id
        )
        return groupSettings.map(GroupStateMapper(
                booking,
                bookingListData,
                if (listType == 0) 0 else 1
            ))
    }

    override fun apply(t: Booking): MaybeSource<*> {
        return findBookingSource(t)
    }
}
