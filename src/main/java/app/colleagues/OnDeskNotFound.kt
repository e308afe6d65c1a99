/*
 * State for no desk found, keeping the booking and the floor plan.
 */
package app.colleagues

import app.model.Booking
import app.model.FloorPlan

data class OnDeskNotFound(val booking: Booking, val floorPlan: FloorPlan) : ColleaguesViewState()
