package app.nortevex.confirmation

import android.view.View
import com.ixrania.condeco.domain.NorteVexDeskStatus
import com.ixrania.condeco.domain.model.TeamInvitationStatus
import com.ixrania.deskbooking.application.nortevex.FragmentNorteVexConfirmation

/**
 * The team day confirmation's taps. Without a button (the invitees card's arrow) the invitee list
 * opens or closes. Button 0 declines the team day or cancels the desk; button 1 changes the desk
 * where the user accepted without a booked desk, and otherwise closes the screen.
 */
class ConfirmClickListener private constructor(
    private val fragment: FragmentNorteVexConfirmation,
    private val state: ShowConfirmationNorteVexViewState,
    private val button: Int
) : View.OnClickListener {

    constructor(fragment: FragmentNorteVexConfirmation, state: ShowConfirmationNorteVexViewState) :
        this(fragment, state, -1)

    constructor(state: ShowConfirmationNorteVexViewState, fragment: FragmentNorteVexConfirmation, button: Int) :
        this(fragment, state, button)

    override fun onClick(view: View) {
        val presenter = fragment.presenter as NorteVexConfirmationPresenter
        when (button) {
            -1 -> presenter.dispatch(NorteVexChoice.instance)
            0 -> presenter.dispatch(DeclineAction)
            else -> if (state.inviteStatus == TeamInvitationStatus.Accepted &&
                state.currentUserBookedTeamDesk.status != NorteVexDeskStatus.Booked
            ) {
                presenter.dispatch(ChangeAction)
            } else {
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
