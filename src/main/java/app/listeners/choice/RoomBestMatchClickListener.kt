package app.listeners.choice

import android.view.View
import com.ixrania.deskbooking.fragments.FragmentRoomBestMatchDialog
import dialogue.DialogueHost
import dialogue.callbacks.BookingDialogueCancelListener
import dialogue.callbacks.BookingDialogueListener
import utils.FragmentFinder

/**
 * The two texts of the best-match dialog: kind 0 (subtitle) reports a dismissal, kind 1 (title) a
 * result, both with the dialog's "dialog_id" argument, to the first DialogueHost of its parent
 * fragment or activity.
 */
class RoomBestMatchClickListener(
    private val dialog: FragmentRoomBestMatchDialog,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismissAllowingStateLoss()
        val dialogId = dialog.arguments?.getString("dialog_id") ?: dialog.tag ?: return
        val host = FragmentFinder.find(DialogueHost::class, listOf(dialog.parentFragment, dialog.activity)) as DialogueHost? ?: return
        if (kind == 1) {
            (host.resolve(BookingDialogueListener::class) as BookingDialogueListener?)?.onDialogueResult(dialog.arguments, dialogId)
        } else {
            (host.resolve(BookingDialogueCancelListener::class) as BookingDialogueCancelListener?)?.onDialogueDismissed(dialogId)
        }
    }
}
