package com.ixrania.deskbooking.application.main

import app.colleagues.TeamMemberCallback
import app.ui.state.IndexedEvent
import app.ui.state.OnSelectTeamMember
import com.ixrania.condeco.domain.TeamMember

class TeamMemberListener constructor(val fragment: FragmentSearchWorkspace) : TeamMemberCallback {
    /**
     * The event provider must yield a SearchWorkspacePresenter, otherwise the cast throws.
     */
    override fun onSelect(teamMember: TeamMember) {
        ((fragment.eventProvider.get() as IndexedEvent) as SearchWorkspacePresenter).dispatch(OnSelectTeamMember(teamMember))
    }

    /**
     * Info clicks and long clicks are deliberately ignored.
     */
    override fun onInfoClick(teamMember: TeamMember) {
    }

    override fun onLongClick(teamMember: TeamMember) {
    }

}
