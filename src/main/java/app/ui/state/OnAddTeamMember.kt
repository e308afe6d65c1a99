package app.ui.state

import app.common.AsyncUtils
import com.ixrania.condeco.domain.TeamMember

/**
 * Carries only the member to add; equality compares just that member.
 */
data class OnAddTeamMember(val selectedTeamMember: TeamMember) : AsyncUtils()
