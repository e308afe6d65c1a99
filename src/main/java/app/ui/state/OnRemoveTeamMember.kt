/*
 * UI event carrying the team member to remove.
 */
package app.ui.state

import com.ixrania.condeco.domain.TeamMember

data class OnRemoveTeamMember(val selectedTeamMember: TeamMember) : UiEvent()
