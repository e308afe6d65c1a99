package com.ixrania.deskbooking.application.main

import app.model.Booking
import app.model.FloorPlan
import app.model.ResourceCoordinates
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Function

/** A booking with its desk on the floor plan; a booking whose desk is not on the plan is left out. */
class DeskBookingMapper(
    val presenter: BookingsPresenter,
    val floorPlan: FloorPlan,
    val kind: Int
) : Function<Any, MaybeSource<Pair<Booking, ResourceCoordinates>>> {
    override fun apply(item: Any): MaybeSource<Pair<Booking, ResourceCoordinates>> {
        val booking = item as Booking
        val desk = floorPlan.coordinates.firstOrNull { it.id == booking.deskId.toLong() }
        return if (desk != null) Maybe.just(Pair(booking, desk)) else Maybe.empty()
    }
}
