package com.ixrania.deskbooking.application.main

import app.model.Booking
import app.model.Desk
import app.model.FloorPlan
import app.model.LocalDateSlot
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Floor
import io.reactivex.rxjava3.core.Completable

/**
 * What a colleague's schedule asks of the main screen when one of the colleague's bookings is
 * tapped; each Completable ends when the pushed screen is done with.
 */
interface ColleagueScheduleNavigator {

    /** The desks free near the colleague's booked desk, to book one for the booking's slots. */
    fun showDeskSelection(
        colleague: Colleague, colleagueDesk: Desk, floor: Floor, floorPlan: FloorPlan, title: String, timeTitle: String,
        availableDesks: List<Any>, selectedSlots: List<LocalDateSlot>, allAvailable: Boolean
    ): Completable

    /** The colleague's booked desk on its floor plan. */
    fun showBookedDesk(colleague: Colleague, booking: Booking, floorPlan: FloorPlan): Completable
}
