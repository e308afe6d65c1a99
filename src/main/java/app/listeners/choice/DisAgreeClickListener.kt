package app.listeners.choice

import android.os.Bundle
import android.view.View
import com.ixrania.deskbooking.fragments.FragmentDisAgreeCertificationDialog
import dialogue.DialogueHost
import dialogue.callbacks.BookingDialogueCancelListener
import dialogue.callbacks.BookingDialogueListener
import utils.FragmentFinder

/**
 * The disagree dialog's buttons: kind 0 (positive) reports a result with the dialog's arguments,
 * any other kind (negative) a dismissal; both with the dialog's tag, to the first DialogueHost of
 * its parent fragment or activity.
 */
class DisAgreeClickListener(
    private val dialog: FragmentDisAgreeCertificationDialog,
    private val dialogTag: String,
    private val args: Bundle?,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismissAllowingStateLoss()
        val host = FragmentFinder.find(DialogueHost::class, listOf(dialog.parentFragment, dialog.activity)) ?: return
        if (kind == 0) {
            (host.resolve(BookingDialogueListener::class) as BookingDialogueListener?)?.onDialogueResult(args, dialogTag)
        } else {
            (host.resolve(BookingDialogueCancelListener::class) as BookingDialogueCancelListener?)?.onDialogueDismissed(dialogTag)
        }
    }
}
