package com.ixrania.deskbooking.application.main

/**
 * Carries a list of team members rather than a single member.
 */
data class OnSelectTeamMemberForNorteVex(
    val updatedTeamMember: List<TeamMember>
) : MainEvent()
