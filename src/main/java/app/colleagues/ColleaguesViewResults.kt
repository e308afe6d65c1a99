/*
 * View state carrying a team member's office records and bookings for the start to end date range,
 * with loading off by default.
 */
package app.colleagues

import app.model.Booking
import app.model.UserOfficeRecords
import com.ixrania.condeco.domain.TeamMember
import org.threeten.bp.LocalDate

data class ColleaguesViewResults(
    val teamMember: TeamMember,
    val userOfficeRecords: List<UserOfficeRecords>,
    val userBookings: List<Booking>,
    val start: LocalDate,
    val end: LocalDate,
    val isLoading: Boolean = false,
) : ColleaguesViewState()
