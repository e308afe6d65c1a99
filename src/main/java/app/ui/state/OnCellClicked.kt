/*
 * UI event carrying the team member of a clicked cell.
 */
package app.ui.state

import com.ixrania.condeco.domain.TeamMember

data class OnCellClicked(val selectedTeamMember: TeamMember) : UiEvent()
