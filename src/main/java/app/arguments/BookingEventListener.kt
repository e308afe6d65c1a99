package app.arguments

import android.os.Bundle

/**
 * Told by the date picker dialog: a date was picked (dialogueId is the dialog's tag, month counts
 * from 0, args is the bundle the caller gave the dialog), or the dialog was dismissed.
 */
interface BookingEventListener {
    fun onDateSelected(dialogueId: String, year: Int, month: Int, day: Int, args: Bundle?)

    fun onDismissed()
}
