package app.nortevex.confirmation

import app.model.NorteVexRecords
import com.ixrania.condeco.domain.NorteVexDesk

/**
 * Same fields as DeclinedNorteVexChange, plus the current user's booked team desk.
 */
data class AcceptNorteVexChange(
    val norteVexRecords: NorteVexRecords,
    val selectedWorkspaceCount: Int,
    val currentUserBookedTeamDesk: NorteVexDesk
) : NorteVexAction()
