package util

import app.cells.base.CellCallback
import com.ixrania.deskbooking.application.teams.FragmentCreateTeams

/** The cell callback of the team screen's lists: rows reach the team screen through it (kind 1 the schedule list). */
class TeamItemListener(val fragment: FragmentCreateTeams, val kind: Int) : CellCallback
