package app.desk.floorplan

import app.model.Desk
import app.ui.state.ScreenMarker
import com.ixrania.condeco.domain.TeamMember

/** View state of the colleague-schedule screen for a team member and their desk. */
data class ColleagueScheduleViewState(
    val teamMember: TeamMember,
    val desk: Desk
) : ScreenMarker
