package app.colleagues

import app.databinding.RefreshListBindingBase
import utils.FragmentFinder.hideKeyboard
import app.ui.state.OnAddTeamMember
import app.ui.state.OnCellClicked
import app.ui.state.OnRemoveTeamMember
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.deskbooking.application.teams.FragmentCreateTeams

class TeamMemberListenerImpl(
    val binding: RefreshListBindingBase,
    val fragment: FragmentCreateTeams,
) : TeamMemberCallback {

    /**
     * Handle request to remove team member
     */
    override fun onMemberDeselected(teamMember: TeamMember) {
        // dispatch remove event
        fragment.presenter.dispatch(OnRemoveTeamMember(teamMember))
    }

    /**
     * Handle team member adding event
     */
    override fun onMemberSelected(teamMember: TeamMember) {
        // Hide keyboard on card click
        with(binding.root) {
            // The keyboard is hidden before the add is dispatched, using the list root's window
            // token.
            hideKeyboard(context, windowToken)
        }
        // Dispatch add team member event with the team member
        fragment.presenter.dispatch(OnAddTeamMember(teamMember))
    }

    /**
     * Handle team member click event used to hide keyboard
     */
    override fun onMemberInfoClicked(teamMember: TeamMember) {
        // Dispatch cell clicked trigger event to inform keypad listener
        fragment.presenter.dispatch(OnCellClicked(teamMember))
        // Hide keyboard on card click
        with(binding.root) {
            // Here the click is dispatched before the keyboard is hidden, the reverse of
            // onAddTeamMember.
            hideKeyboard(context, windowToken)
        }
    }
}
