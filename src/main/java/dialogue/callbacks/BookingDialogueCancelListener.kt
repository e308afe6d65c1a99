package dialogue.callbacks

/** Told when a dialogue is dismissed without a positive answer. */
interface BookingDialogueCancelListener {
    fun onDialogueDismissed(dialogueTag: String)
}
