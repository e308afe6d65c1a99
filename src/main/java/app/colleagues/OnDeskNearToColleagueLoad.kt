package app.colleagues

import app.model.Booking
import app.model.FloorPlan

/**
 * Desk lookup result; foundDesks is untyped, so consumers must cast each item.
 */
data class OnDeskNearToColleagueLoad(
        val booking: Booking,
        val floorPlan: FloorPlan,
        val foundDesks: List<Any>) : ColleaguesViewState() {
    /** The colleague's booking, the desks found near it and its floor plan, as the teams reducer reads them. */
    val desk: Booking get() = booking
    val selectedDates: List<Any> get() = foundDesks
    val bookingOption: FloorPlan get() = floorPlan
}
