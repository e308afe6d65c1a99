package dialogue.callbacks

/** Told of each change in a multi-select dialogue before it is confirmed: its tag, the checked indices and their texts. */
interface BookingViewModel {
    fun onItemsClicked(dialogueTag: String, which: Array<Int>, text: Array<CharSequence>)
}
