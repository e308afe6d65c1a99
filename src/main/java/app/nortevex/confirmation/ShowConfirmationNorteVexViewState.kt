package app.nortevex.confirmation

import app.dispatch5.DiffDispatch
import app.model.NorteVexRecords
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.NorteVexDesk
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.condeco.domain.model.TeamInvitationStatus
import org.threeten.bp.LocalDate

/**
 * Holds invite, selection and record fields together, with the nested NorteVexToConfirmationState
 * wrapped in DiffDispatch. Use copy() to change single fields.
 */
data class ShowConfirmationNorteVexViewState(
    val subViewState: DiffDispatch<NorteVexToConfirmationState>,
    val inviteStatus: TeamInvitationStatus,
    val selectedAttendees: List<TeamMember>,
    val selectedFloor: Floor,
    val selectedWorkspaceCount: Int,
    val selectedDate: LocalDate,
    val teamId: Int,
    val isExpanded: Boolean,
    val norteVexRecords: NorteVexRecords,
    val currentUserBookedTeamDesk: NorteVexDesk
) : NorteVexViewState()
