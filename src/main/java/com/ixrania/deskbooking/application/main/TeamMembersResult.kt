package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.TeamMember

/** The team members chosen so far and the member to add to them. */
data class TeamMembersResult(val members: List<TeamMember>, val member: TeamMember)
