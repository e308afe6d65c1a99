/*
 * Action that holds the attendee strings, floor, workspace count and date used for sending
 * invites.
 */
package app.nortevex.confirmation

import com.ixrania.condeco.domain.Floor
import org.threeten.bp.LocalDate

data class SendInvitesForNorteVex(
    val selectedAttendees: List<String>,
    val selectedFloor: Floor,
    val selectedWorkspaceCount: Int,
    val selectedDate: LocalDate
) : NorteVexAction()
