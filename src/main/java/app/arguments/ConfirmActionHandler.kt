/*
 * Passes the fragment's parent fragment and activity to FragmentFinder to get a DialogueHost when
 * the dialog's button is clicked, asks that host for a BookingNavigator, and hands it the selected
 * indices, the dialog's items and the stored tag and arguments.
 */
package app.arguments

import android.os.Bundle
import com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback
import dialogue.DialogueHost
import utils.FragmentFinder
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.ixrania.condeco.application.dialogue.FragmentMultiSelectDialogue

class ConfirmActionHandler(val fragment: FragmentMultiSelectDialogue, val dialogueTag: String, val arguments: Bundle) : SingleButtonCallback {

    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        val host = FragmentFinder.find(DialogueHost::class, arrayListOf(fragment.parentFragment, fragment.activity)) as DialogueHost?
        val listener = host?.resolveByType(BookingNavigator::class) as BookingNavigator?
        listener?.apply {
            // Nothing is reported if there is no host, no navigator or no selected-index array; a
            // null item list is sent as an empty list.
            dialog.selectedIndices?.apply {
                listener.onItemsChosen(this@ConfirmActionHandler.dialogueTag, this, dialog.items ?: emptyList<CharSequence>(), this@ConfirmActionHandler.arguments)

            }
        }
    }
}
