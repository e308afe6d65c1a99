package app.colleague

import app.model.Booking
import app.model.Desk
import app.ui.state.ScreenMarker
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.condeco.domain.TeamRecords
import org.threeten.bp.LocalDate

/**
 * Every field is a val, so an updated screen needs a new instance; data class equality compares
 * all fields, including nonBlockingError.
 */
data class ColleagueBookingsViewState(
    val teamMember: TeamMember,
    val userDesk: Desk,
    val userTeamRecords: TeamRecords,
    val teamMaxAllowedMembers: Int,
    val userOfficeRecords: List<*>,
    val userBookings: List<Booking>,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val isAlreadyTeamMember: Boolean,
    val actionInProgress: Boolean,
    val successMsg: String,
    val nonBlockingError: Pair<Throwable, Int>?,
    val bookingProgress: Boolean,
    val title: String,
    val selectedBooking: Booking,
    val isTeamMemberOperationExecuted: Boolean
) : ScreenMarker
