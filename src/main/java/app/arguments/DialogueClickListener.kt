/*
 * Handles a click on a dialogue button. It dismisses the dialogue, then reports to a listener that
 * it resolves from the nearest DialogueHost. The type fixed at construction decides whether a
 * result or a dismissal is reported, and the stored tag goes with either report.
 */
package app.arguments

import android.view.View
import dialogue.callbacks.BookingDialogueCancelListener
import dialogue.callbacks.BookingDialogueListener
import com.ixrania.condeco.application.dialogue.FragmentAppIconDialogue
import dialogue.DialogueHost
import utils.FragmentFinder

/**
 * The constructor values are assigned once in init to read-only fields, so the type and the tag
 * cannot change after construction.
 */
class DialogueClickListener(
    dialogue: FragmentAppIconDialogue,
    tag: String,
    type: Int
) : View.OnClickListener {
    val dialogue: FragmentAppIconDialogue
    val type: Int
    /**
     * dialogueTag is the only identifier passed to the resolved listener in either branch.
     */
    val dialogueTag: String

    init {
        this.dialogue = dialogue
        this.type = type
        this.dialogueTag = tag
    }

    override fun onClick(view: View) {
        // Only type 0 reports a result. Every other value, negative or positive, takes the cancel
        // path.
        when (type) {
            0 -> {
                dialogue.dismiss()
                // The host is the first DialogueHost found between the parent fragment and the
                // activity. With no host, only dismiss() runs.
                val host = FragmentFinder.find(
                    DialogueHost::class,
                    listOf(dialogue.parentFragment, dialogue.activity)
                ) as DialogueHost?
                if (host != null) {
                    val listener = host.resolve(
                        BookingDialogueListener::class
                    ) as BookingDialogueListener?
                    if (listener != null) {
                        // The result payload here is always null, so the tag alone tells the
                        // listener which dialogue finished.
                        listener.onDialogueResult(null, dialogueTag)
                    }
                }
            }
            else -> {
                dialogue.dismiss()
                // This is the same host lookup as the type 0 branch, but it resolves a
                // BookingDialogueCancelListener. If the host has none, the click only dismisses.
                val host = FragmentFinder.find(
                    DialogueHost::class,
                    listOf(dialogue.parentFragment, dialogue.activity)
                ) as DialogueHost?
                if (host != null) {
                    val listener = host.resolve(
                        BookingDialogueCancelListener::class
                    ) as BookingDialogueCancelListener?
                    if (listener != null) {
                        listener.onDialogueDismissed(dialogueTag)
                    }
                }
            }
        }
    }
}
