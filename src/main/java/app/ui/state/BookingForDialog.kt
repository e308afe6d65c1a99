/*
 * Popup state with no data: all instances compare equal and share one hash from the fixed id.
 */
package app.ui.state

import app.ui.popup.PopupViewState

class BookingForDialog : PopupViewState(){
    val dialogueId = "book_for_choice"

    override fun equals(other: Any?): Boolean {
        return this === other || other is BookingForDialog
    }

    override fun hashCode(): Int {
        return dialogueId.hashCode()
    }

    override fun toString(): String {
        return "BookingForDialog(dialogueId=$dialogueId)"
    }
}
