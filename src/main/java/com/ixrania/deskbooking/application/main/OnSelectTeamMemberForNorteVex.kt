/*
 * A main event that carries an updated list of team members.
 */
package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.TeamMember

data class OnSelectTeamMemberForNorteVex(
    val updatedTeamMember: List<TeamMember>
) : MainEvent()
