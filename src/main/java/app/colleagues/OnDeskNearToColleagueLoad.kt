package app.colleagues

import app.model.Booking
import app.model.FloorPlan

/**
 * Desk lookup result; foundDesks is untyped, so consumers must cast each item.
 */
data class OnDeskNearToColleagueLoad(
        val booking: Booking,
        val floorPlan: FloorPlan,
        val foundDesks: List<Any>) : ColleaguesViewState()
