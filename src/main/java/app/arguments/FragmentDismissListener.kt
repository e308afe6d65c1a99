/*
 * Runs when a dialogue is dismissed and finds the DialogueResultSink of the dialogue's host. The
 * dialogueType given at construction picks the dialogue class that [fragment] is cast to. Each
 * branch then searches that dialogue's parent fragment and activity for a DialogueHost and
 * resolves a sink from it.
 */
package app.arguments

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.ixrania.condeco.application.dialogue.FragmentButtonsChoiceDialogue
import com.ixrania.condeco.widget.FragmentRoundCornerDialogue
import com.ixrania.deskbooking.fragments.FragmentCertificationDialog
import com.ixrania.deskbooking.fragments.FragmentDisAgreeCertificationDialog
import dialogue.callbacks.DialogueResultSink
import dialogue.DialogueHost
import utils.FragmentFinder

class FragmentDismissListener(
    private val fragment: DialogFragment,
    private val dialogueTag: String,
    private val args: Bundle?,
    // Selects which dialogue class [fragment] is cast to
    private val dialogueType: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        // Values 0, 1 and 2 select FragmentButtonsChoiceDialogue, FragmentRoundCornerDialogue and
        // FragmentCertificationDialog. Every other value, negative ones included, falls through to
        // FragmentDisAgreeCertificationDialog.
        when (dialogueType) {
            0 -> {
                // The cast is not checked against the fragment's real class, so a dialogueType
                // that does not match it throws ClassCastException on dismissal.
                val dialogue = fragment as FragmentButtonsChoiceDialogue
                val dialogueHost = FragmentFinder.find(
                    DialogueHost::class,
                    listOf(dialogue.parentFragment, dialogue.activity)
                )
                // If no host is found, the safe call yields null here instead of failing.
                dialogueHost?.resolve(DialogueResultSink::class) as DialogueResultSink?
            }

            1 -> {
                val dialogue = fragment as FragmentRoundCornerDialogue
                val parentDialog = FragmentRoundCornerDialogue.ROUND_CORNER_DEFAULT
                val dialogueHost = FragmentFinder.find(
                    DialogueHost::class,
                    listOf(dialogue.parentFragment, dialogue.activity)
                )
                dialogueHost?.resolve(DialogueResultSink::class) as DialogueResultSink?
            }

            2 -> {
                val dialogue = fragment as FragmentCertificationDialog
                val parentDialog = FragmentCertificationDialog.DEFAULT_STATE
                val dialogueHost = FragmentFinder.find(
                    DialogueHost::class,
                    listOf(dialogue.parentFragment, dialogue.activity)
                )
                dialogueHost?.resolve(DialogueResultSink::class) as DialogueResultSink?
            }


            else -> {
                // Unexpected dialogueType values also reach this branch, so they need a
                // FragmentDisAgreeCertificationDialog fragment.
                val dialogue = fragment as FragmentDisAgreeCertificationDialog
                val parentDialog = FragmentDisAgreeCertificationDialog.DISAGREE_CERTIFICATION_DEFAULT
                val dialogueHost = FragmentFinder.find(
                    DialogueHost::class,
                    listOf(dialogue.parentFragment, dialogue.activity)
                )
                dialogueHost?.resolve(DialogueResultSink::class) as DialogueResultSink?
            }
        }

    }
}
