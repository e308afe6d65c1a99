package dialogue.callbacks

import android.os.Bundle

/** Receives the positive answer of a dialogue: the caller's arguments and the dialogue's tag. */
interface BookingDialogueListener {
    fun onDialogueResult(dialogueResult: Bundle?, dialogueTag: String)
}
