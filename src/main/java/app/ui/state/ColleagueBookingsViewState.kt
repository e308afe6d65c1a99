package app.ui.state

import com.ixrania.condeco.domain.TeamMember

import app.model.Booking
import app.model.SampleData

import org.threeten.bp.LocalDate

/**
 * Holds one team member's records and bookings between startDate and endDate, plus the preceding
 * ShowTeamsViewState.
 */
data class ColleagueBookingsViewState(
    val teamMember: TeamMember,
    val userOfficeRecords: List<Any>,
    val userBookings: List<Booking>,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val isAlreadyTeamMember: Boolean,
    val actionInProgress: Boolean,
    val successMsg: String,
    val nonBlockingError: Pair<*, *>?,
    val previousViewState: ShowTeamsViewState,
    val bookingProgress: Boolean,
    val title: String,
    val selectedBooking: Booking,
    val wsName: String?,
    val isTeamMemberOperationExecuted: Boolean
) : TeamsViewState() {
    /**
     * Starts with no action or booking in progress, no success message or error, the empty desk
     * booking and a blank wsName; teamsName becomes the title.
     */
    constructor(
        teamMember: TeamMember,
        userOfficeRecords: List<Any>,
        userBookings: List<Booking>,
        startDate: LocalDate,
        endDate: LocalDate,
        isAlreadyTeamMember: Boolean,
        previousViewState: ShowTeamsViewState,
        teamsName: String,
    ) : this(
        teamMember,
        userOfficeRecords,
        userBookings,
        startDate,
        endDate,
        isAlreadyTeamMember,
        false,
        successMsg = "",
        null,
        previousViewState,
        false,
        teamsName,
        selectedBooking = SampleData.emptyDeskBooking,
        wsName = "",
        isTeamMemberOperationExecuted = false,
    )
}
