package dialogs

import android.view.View
import com.ixrania.deskbooking.fragments.FragmentDeleteBookingDialog
import dialogue.DialogueHost
import dialogue.callbacks.BookingDialogueCancelListener
import dialogue.callbacks.BookingDialogueListener
import utils.FragmentFinder

/**
 * The rows of the delete-booking dialog: kind 0 (cancel) reports a dismissal, kind 1 (delete) a
 * result, both with the dialog's tag, to the first DialogueHost of its parent fragment or activity.
 */
class DeleteBookingClickListener(
    private val dialog: FragmentDeleteBookingDialog,
    private val dialogTag: String,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismissAllowingStateLoss()
        val host = FragmentFinder.find(DialogueHost::class, listOf(dialog.parentFragment, dialog.activity)) ?: return
        if (kind == 1) {
            (host.resolve(BookingDialogueListener::class) as BookingDialogueListener?)?.onDialogueResult(dialog.arguments, dialogTag)
        } else {
            (host.resolve(BookingDialogueCancelListener::class) as BookingDialogueCancelListener?)?.onDialogueDismissed(dialogTag)
        }
    }
}
