/*
 * Holds the colleague schedule screen's state as an immutable value marked as a ScreenMarker, with
 * `desk` giving the same object as `userDesk`. The companion's `copyOf` builds the next state from
 * the current one, and a bitmask chooses which fields change. A set bit keeps the current value
 * and a clear bit takes the matching argument.
 */
package app.colleague

import app.model.Booking
import app.model.Desk
import app.ui.state.ScreenMarker
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.condeco.domain.TeamRecords
import org.threeten.bp.LocalDate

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
) : ScreenMarker {
    /** The colleague's desk, as the schedule's booking steps read it. */
    val desk: Desk get() = userDesk

    companion object {
        /**
         * A copy of [state] with the fields whose bit in [mask] is clear (bit i stands for the
         * i-th constructor field) taken from the arguments.
         */
        @JvmStatic
        fun copyOf(
            state: ColleagueBookingsViewState, teamMember: TeamMember?, userDesk: Desk?, teamMaxAllowedMembers: Int,
            userOfficeRecords: List<*>?, userBookings: List<Booking>?, isAlreadyTeamMember: Boolean,
            actionInProgress: Boolean, successMsg: String?, nonBlockingError: Pair<Throwable, Int>?,
            selectedBooking: Booking?, isTeamMemberOperationExecuted: Boolean, mask: Int
        ): ColleagueBookingsViewState {
            // Tests bit `field` of the mask. For example, mask = (1 shl 9) = 512 keeps
            // `actionInProgress` from `state`, and every other listed field takes its argument.
            // When a bit is clear, `teamMember`, `userDesk`, `userOfficeRecords`, `userBookings`
            // and `selectedBooking` must be non-null or `!!` throws. A null `successMsg` becomes
            // an empty string.
            fun keep(field: Int) = mask and (1 shl field) != 0
            // The fields at bits 2, 6, 7, 12 and 13 (`userTeamRecords`, `startDate`, `endDate`,
            // `bookingProgress`, `title`) have no argument, so they are copied unchanged from
            // `state` whatever the mask holds.
            return state.copy(
                teamMember = if (keep(0)) state.teamMember else teamMember!!,
                userDesk = if (keep(1)) state.userDesk else userDesk!!,
                teamMaxAllowedMembers = if (keep(3)) state.teamMaxAllowedMembers else teamMaxAllowedMembers,
                userOfficeRecords = if (keep(4)) state.userOfficeRecords else userOfficeRecords!!,
                userBookings = if (keep(5)) state.userBookings else userBookings!!,
                isAlreadyTeamMember = if (keep(8)) state.isAlreadyTeamMember else isAlreadyTeamMember,
                actionInProgress = if (keep(9)) state.actionInProgress else actionInProgress,
                successMsg = if (keep(10)) state.successMsg else successMsg ?: "",
                nonBlockingError = if (keep(11)) state.nonBlockingError else nonBlockingError,
                selectedBooking = if (keep(14)) state.selectedBooking else selectedBooking!!,
                isTeamMemberOperationExecuted = if (keep(15)) state.isTeamMemberOperationExecuted else isTeamMemberOperationExecuted
            )
        }
    }
}

/** The colleague schedule's state under the name its result handlers use. */
typealias ScheduleViewState = ColleagueBookingsViewState
