/*
 * Handles a dialogue action, whichever action it is, by handing the dialogue tag, the selected
 * indices, the dialogue's option list and the stored args to the booking navigator that the
 * dialogue host resolves. The host is looked up among the parent fragment and activity. Each step
 * is guarded, so a missing host, navigator or selection makes the press do nothing.
 */
package dialogue.callbacks

import android.os.Bundle
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import app.arguments.BookingNavigator
import com.ixrania.condeco.application.dialogue.FragmentMultiSelectDialogue
import dialogue.DialogueHost
import utils.FragmentFinder
import N0.g_2

class MultiChoiceSubmitListener(
    val fragment: FragmentMultiSelectDialogue,
    val dialogueTag: String, val args: Bundle?
) : g_2 {

    override fun a(materialDialog: MaterialDialog, action: DialogAction) {
        val search = FragmentFinder.find(
            DialogueHost::class,
            arrayListOf(fragment.parentFragment, fragment.activity)
        )
        search?.let {
            val handler = it.resolveHandler(BookingNavigator::class) as BookingNavigator?
            handler?.let { target ->
                val indices = materialDialog.selectedIndices
                indices?.let { selected ->
                    val options = materialDialog.f0.l ?: emptyList()
                    target.onItemsChosen(dialogueTag, selected, options, args)
                }
            }
        }
    }

}
