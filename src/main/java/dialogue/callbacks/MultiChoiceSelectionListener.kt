/*
 * Passes each selection change in a multi-select dialogue to the booking view model that the
 * dialogue host resolves, together with the dialogue tag, the positions and the selected items.
 * The host is looked up among the dialogue's parent fragment and activity. The result is true only
 * when the view model exists and was called, and false when either the host or the view model is
 * missing.
 */
package dialogue.callbacks

import android.os.Bundle
import com.afollestad.materialdialogs.MaterialDialog
import com.ixrania.condeco.application.dialogue.FragmentMultiSelectDialogue
import dialogue.DialogueHost
import utils.FragmentFinder
import N0.f_2

class MultiChoiceSelectionListener(
    val fragment: FragmentMultiSelectDialogue,
    val dialogueTag: String, args: Bundle?
) : f_2 {

    override fun a(
        materialDialog: MaterialDialog,
        position: Array<Int>,
        selection: Array<CharSequence>
    ): Boolean {
        FragmentFinder.find(
            DialogueHost::class,
            arrayListOf(fragment.parentFragment, fragment.activity)
        )?.run {
            val handler = this.resolveHandler(BookingViewModel::class) as BookingViewModel?
            if (handler != null) {
                handler.onItemsClicked(dialogueTag, position, selection)
                return true
            }
        }
        return false
    }
}
