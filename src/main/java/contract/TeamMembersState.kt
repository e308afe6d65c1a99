package contract

import com.ixrania.condeco.domain.TeamMember

/** The team members already chosen, to which the signed-in user is added (RxCallbackAdapter 3). */
data class TeamMembersState(val members: List<TeamMember>)
