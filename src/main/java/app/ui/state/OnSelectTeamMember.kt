/*
 * Wraps one team member as a UiEvent whose equality, hash and text form come entirely from that
 * member.
 */
package app.ui.state

import com.ixrania.condeco.domain.TeamMember

class OnSelectTeamMember(val teamMember: TeamMember): UiEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnSelectTeamMember) return false
        if (teamMember != other.teamMember) return false
        return true
    }

    override fun hashCode(): Int {
        // With a single field the result is just the member's own hash, with no 31 multiplier
        // applied.
        var result = teamMember.hashCode()
        return result
    }

    override fun toString(): String {
        return "OnSelectTeamMember(teamMember=$teamMember)"
    }
}
