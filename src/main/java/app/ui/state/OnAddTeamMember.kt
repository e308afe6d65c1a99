package app.ui.state

import intent.Action
import com.ixrania.condeco.domain.TeamMember

/**
 * Carries only the member to add; equality compares just that member.
 */
data class OnAddTeamMember(val selectedTeamMember: TeamMember) : Action()
