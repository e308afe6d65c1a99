/*
 * Handles a button click on a rounded-corner dialogue. It dismisses the dialogue, finds the
 * dialogue host among its parent fragment and activity, and reports the outcome to a handler that
 * the host resolves. When required is 0, the booking dialogue listener gets the caller args and
 * the tag; otherwise the cancel listener gets only the tag. A missing host or handler leaves the
 * click as a plain dismissal.
 */
package dialogue.listeners

import android.os.Bundle
import android.view.View
import com.ixrania.condeco.widget.FragmentRoundCornerDialogue
import dialogue.callbacks.BookingDialogueCancelListener
import dialogue.callbacks.BookingDialogueListener
import dialogue.DialogueHost
import utils.FragmentFinder

internal class DialogueButtonListener(
    val dialogue: FragmentRoundCornerDialogue,
    val dialogueTag: String,
    val args: Bundle,
    val required: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        var search: DialogueHost?
        // 0 confirms the dialogue, any other value cancels it
        when (required) {
            0 -> {
                // Dismissal comes before the lookup in both branches, so the dialogue closes
                // whatever the lookup finds.
                dialogue.dismiss()
                search = FragmentFinder.find(
                    DialogueHost::class,
                    listOf(dialogue.parentFragment, dialogue.activity)
                )
                search?.let {
                    // The caller args come from "arg_caller_args" and are null when that key holds
                    // no bundle.
                    val handler =
                        it.resolveHandler(BookingDialogueListener::class) as BookingDialogueListener?
                    handler?.let { it ->
                        it.onDialogueResult(
                            args.getBundle("arg_caller_args"),
                            dialogueTag
                        )
                    }
                }

            }
            else -> {
                dialogue.dismiss()
                search = FragmentFinder.find(
                    DialogueHost::class,
                    listOf(dialogue.parentFragment, dialogue.activity)
                )
                search?.let {
                    val cancel =
                        it.resolveHandler(BookingDialogueCancelListener::class) as BookingDialogueCancelListener?
                    cancel?.let { it ->
                        args.getBundle("arg_caller_args")
                        it.onDialogueDismissed(dialogueTag)
                    }
                }
            }
        }
    }

}
