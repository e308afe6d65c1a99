/*
 * Action that carries only the team invitation status into the confirmation flow.
 */
package app.nortevex.confirmation

import com.ixrania.condeco.domain.model.TeamInvitationStatus

data class NorteVexConfirmationContext(val inviteStatus: TeamInvitationStatus) : NorteVexAction()
