/*
 * Holds the state of a screen that shows one team member's bookings over a date range, with its
 * progress flags, messages and the teams state to go back to. The secondary constructor builds a
 * fresh state with every progress flag off and every message empty. copyDefault then derives later
 * states from an existing one, using a bitmask to choose which fields keep their current values.
 */
package app.ui.state

import com.ixrania.condeco.domain.TeamMember

import app.model.Booking
import app.model.SampleData

import org.threeten.bp.LocalDate

/**
 * Equality and copy cover only the fifteen primary-constructor fields, so member, being a computed
 * alias, takes no part in them.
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
    /** The member whose schedule this is, as the booking steps read it. */
    val member: TeamMember get() = teamMember

    /**
     * Starts with no action or booking in progress, no success message, error or workspace name,
     * the empty desk booking selected, and teamsName as the title.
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

    companion object {
        /**
         * copy() as the teams presenter's reducer calls it: bit i of mask set keeps the current value
         * of the i-th constructor field, a cleared bit takes the argument given. The member, records,
         * bookings, dates and title are not given and keep theirs.
         */
        @JvmStatic
        fun copyDefault(
            state: ColleagueBookingsViewState,
            isAlreadyTeamMember: Boolean,
            actionInProgress: Boolean,
            successMsg: String?,
            nonBlockingError: Pair<*, *>?,
            previousViewState: ShowTeamsViewState?,
            bookingProgress: Boolean,
            selectedBooking: Booking?,
            wsName: String?,
            isTeamMemberOperationExecuted: Boolean,
            mask: Int
        ): ColleagueBookingsViewState {
            // Infix and binds tighter than !=, so this tests bit field of mask; for example, mask
            // 64 keeps only actionInProgress.
            fun keep(field: Int) = mask and (1 shl field) != 0
            // A cleared bit does not always take the argument: a null successMsg,
            // previousViewState or selectedBooking falls back to the current value, while a null
            // nonBlockingError or wsName is stored as null. No bit below 5, and not bit 11, is
            // read.
            return state.copy(
                isAlreadyTeamMember = if (keep(5)) state.isAlreadyTeamMember else isAlreadyTeamMember,
                actionInProgress = if (keep(6)) state.actionInProgress else actionInProgress,
                successMsg = if (keep(7)) state.successMsg else successMsg ?: state.successMsg,
                nonBlockingError = if (keep(8)) state.nonBlockingError else nonBlockingError,
                previousViewState = if (keep(9)) state.previousViewState
                    else previousViewState ?: state.previousViewState,
                bookingProgress = if (keep(10)) state.bookingProgress else bookingProgress,
                selectedBooking = if (keep(12)) state.selectedBooking else selectedBooking ?: state.selectedBooking,
                wsName = if (keep(13)) state.wsName else wsName,
                isTeamMemberOperationExecuted = if (keep(14)) state.isTeamMemberOperationExecuted
                    else isTeamMemberOperationExecuted
            )
        }
    }
}
