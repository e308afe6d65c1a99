package app.nortevex.confirmation

import androidx.activity.OnBackPressedCallback
import com.ixrania.deskbooking.application.nortevex.FragmentNorteVexConfirmation

/**
 * Back on the team-day confirmation screen: the screen handles it first; when it does not, this
 * callback steps aside and the activity's back navigation runs.
 */
class BackPressedCallback(val fragment: FragmentNorteVexConfirmation, enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        if (!fragment.handleBackPressed()) {
            isEnabled = false
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
