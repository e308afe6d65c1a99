package com.ixrania.deskbooking.application.main

import app.colleagues.TeamMemberCallback
import app.ui.state.IndexedEvent
import app.ui.state.OnSelectTeamMember
import com.ixrania.condeco.domain.TeamMember

class TeamMemberListener constructor(val fragment: FragmentSearchWorkspace) : TeamMemberCallback {
    /**
     * The presenter provider must yield a SearchWorkspacePresenter, otherwise the cast throws.
     */
    override fun onMemberSelected(teamMember: TeamMember) {
        (fragment.presenterProvider.get() as SearchWorkspacePresenter).dispatch(OnSelectTeamMember(teamMember))
    }

    /**
     * Deselecting sends the same selection event as selecting.
     */
    override fun onMemberDeselected(teamMember: TeamMember) = onMemberSelected(teamMember)

    /**
     * Info clicks and long clicks are deliberately ignored.
     */
    override fun onMemberInfoClicked(teamMember: TeamMember) {
    }

    fun onLongClick(teamMember: TeamMember) {
    }

}
