/*
 * Receives booking dialogue results and dismissals and ignores both, for callers that need a
 * listener but no reaction.
 */
package app.desk.whoisin

import android.os.Bundle
import dialogue.callbacks.BookingDialogueCancelListener
import dialogue.callbacks.BookingDialogueListener

class DialogueEmptyListener : BookingDialogueListener, BookingDialogueCancelListener {

    override fun onDialogueResult(bundle: Bundle?, dialogueId: String) {}

    override fun onDialogueDismissed(dialogueId: String) {}

}
