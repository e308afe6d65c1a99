/*
 * Bundles a booking, its floor plan, a presenter state and a floor-plan loading flag.
 */
package app.ui.state

import app.model.Booking
import app.model.FloorPlan
import com.ixrania.deskbooking.presenter.BookingInfoState

data class ColleagueBookingInfo(
    val booking: Booking,
    val floorPlan: FloorPlan,
    val state: BookingInfoState,
    val isLoadingFloorPlan: Boolean
)
