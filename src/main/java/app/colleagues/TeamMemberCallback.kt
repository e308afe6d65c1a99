package app.colleagues

import com.ixrania.condeco.domain.TeamMember

/**
 * What a team-member row tells its screen. Each screen overrides the events it handles; the teams
 * screen adds and removes members, team-day planning selects them.
 */
interface TeamMemberCallback {
    fun onAddTeamMember(teamMember: TeamMember) {}
    fun onRemoveTeamMember(teamMember: TeamMember) {}
    fun onTeamMemberClicked(teamMember: TeamMember) {}
    fun onSelect(teamMember: TeamMember) {}
    fun onInfoClick(teamMember: TeamMember) {}
    fun onLongClick(teamMember: TeamMember) {}
    fun onMemberInfoClicked(teamMember: TeamMember) {}
    fun onMemberSelected(teamMember: TeamMember) {}
    fun onMemberDeselected(teamMember: TeamMember) {}
}
