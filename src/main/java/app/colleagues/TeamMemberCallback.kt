package app.colleagues

import app.cells.base.CellCallback

import com.ixrania.condeco.domain.TeamMember

/**
 * What a team-member row reports to its screen: a tap on the member's info, and the member being
 * selected or deselected.
 */
interface TeamMemberCallback : CellCallback {
    fun onMemberInfoClicked(teamMember: TeamMember)
    fun onMemberSelected(teamMember: TeamMember)
    fun onMemberDeselected(teamMember: TeamMember)
}
