/*
 * UI event carrying the team member to add.
 */
package app.ui.state

import com.ixrania.condeco.domain.TeamMember

data class OnAddTeamMember(val selectedTeamMember: TeamMember) : UiEvent()
