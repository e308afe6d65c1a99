/*
 * Main event that carries the team records and the current user's TeamMember. Equality and hash
 * cover all three fields in the same order.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.TeamMember

class OnTeamsAttendeesSelection(
    val teamRecords: List<*>,
    val teamMemberSelf: TeamMember
) : MainEvent() {

    /**
     * Always null: it is initialised to null and never assigned.
     */
    val error: Throwable? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnTeamsAttendeesSelection) return false

        if (teamRecords != other.teamRecords) return false
        if (error != other.error) return false
        if (teamMemberSelf != other.teamMemberSelf) return false

        return true
    }

    override fun hashCode(): Int {
        var result = teamRecords.hashCode()
        // A null error contributes 0, matching equals, which treats two null errors as equal.
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + teamMemberSelf.hashCode()
        return result
    }

    override fun toString(): String {
        return "OnTeamsAttendeesSelection(teamRecords=$teamRecords, error=$error, teamMemberSelf=$teamMemberSelf)"
    }


}
