/*
 * Handles the confirm tap on the invite form by hiding the keyboard, reading the title and message
 * fields and putting the button into a busy state. It then pushes a send-invites state onto the
 * desk presenter's state stack and shows it. A blank title falls back to a default string, and the
 * start date comes from the first selected slot or tomorrow. If the presenter's subscription is
 * still running, nothing is pushed, but the button stays disabled and progress stays visible.
 */
package app.desk.floorplan

import solderix.SelectDeskPresenter
import android.view.View
import app.R
import app.databinding.ProgressButtonBinding
import app.databinding.SearchFieldBinding
import app.model.Desk
import app.model.LocalDateSlot
import utils.FragmentFinder
import utils.FragmentUtils
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Floor
import com.ixrania.deskbooking.application.desk.SoldeRixActions
import com.ixrania.deskbooking.application.desk.FragmentSoldeRixContainer
import org.threeten.bp.LocalDate

internal class ConfirmSoldeRixListener(
    private val fragment: FragmentSoldeRixContainer.FragmentTitleDescription,
    private val binding: ProgressButtonBinding,
    private val formBinding: SearchFieldBinding,
    private val selectedDesks: List<Desk>,
    private val selectedTeamMembers: List<Colleague>,
    private val floor: Floor,
    private val selectedSlots: List<LocalDateSlot>
) : View.OnClickListener {

    override fun onClick(view: View) {
        FragmentFinder.hideKeyboard(
            fragment.requireContext(),
            binding.mContainer.windowToken
        )
        val reservationTitle = formBinding.inputEditText.text
            .toString()
        // Only a field with no characters at all gets the default title; text made only of spaces
        // is kept as typed.
        val title = if (reservationTitle.isEmpty()) fragment.getString(R.string.booking_title_text)
        else reservationTitle

        val body = formBinding.secondInputEditText.text
            .toString()
        val inviteMessage = fragment.getString(R.string.invite_text)
        // Turning off isClickable stops further taps from reaching this listener while progress is
        // shown.
        binding.mButton.run {
            text = inviteMessage
            isClickable = false
        }
        FragmentUtils.showProgress(binding, true)
        val selectDeskPresenter: SoldeRixCallbacks?
         = FragmentUtils.findParentCallback(fragment, SoldeRixCallbacks::class)
        // Slot dates are taken in list order, so the first slot sets the start date, not the
        // earliest one; with no slots the start date is tomorrow.
        selectDeskPresenter?.let { presenter ->
            val fromSlot = selectedSlots.map { it.date }
                .firstOrNull() ?: LocalDate.now().plusDays(1L)
            // Throws ClassCastException unless the parent presenter is SoldeRixActions and its
            // provider yields a SelectDeskPresenter.
            val deskPresenter =
                (presenter as SoldeRixActions).container.presenter as SelectDeskPresenter
            // While the subscription is running, the tap only leaves the button busy, and no state
            // is pushed or shown.
            if (!deskPresenter.norteVexSubscription.isRunning) {
                val stack = deskPresenter.viewStates
                // The new state takes over the flag of the most recent desk state, if there is one
                val lastDeskState = stack.lastOrNull { it is DeskViewState }
                    as DeskViewState?
                stack.push(
                    SendInvitesViewState(
                        selectedDesks,
                        selectedTeamMembers,
                        floor,
                        title,
                        body,
                        fromSlot,
                        lastDeskState?.canBookMultipleDesks ?: false
                    )
                )
                // Peeking the top of the stack shows the state that was just pushed.
                deskPresenter.showState(stack.peek())
            }
        }
    }
}
