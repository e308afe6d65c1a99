/*
 * Immutable bundle of the inputs for one who-is-in floor plan update; nine of its fields match
 * arguments that WhoIsInUpdateTask passes to updateWhoIsIn.
 */
package app.desk.whoisin

import app.model.Booking
import app.model.Desk
import app.model.FloorPlan
import app.model.LocalDateSlot
import app.model.ResourceCoordinates
import app.model.SelfCertificationStatusData
import com.ixrania.condeco.domain.BookingPeriod
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.TeamMember

/**
 * As a data class it compares field by field, and copy can change single inputs while keeping the
 * rest.
 */
data class WhoIsInFloorPlanTempData(
        val floorPlan: FloorPlan,
        val desks: List<Desk>,
        val isLoadingFloorPlan: Boolean,
        val selfCertificationStatusData: SelfCertificationStatusData,
        val teamMembers: List<TeamMember>,
        val bookingPeriod: BookingPeriod,
        val slot: LocalDateSlot,
        val currentUserId: Int,
        val selectedResource: ResourceCoordinates,
        val selectedDeskList: List<Desk>,
        val isRTOSupported: Boolean,
        val currentUserBookings: List<Desk>)
