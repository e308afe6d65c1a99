/*
 * Holds a selected Date, a TimeZone and a dialog id as an immutable PopupViewState with value
 * semantics over all three fields.
 */
package app.ui.state

import app.ui.popup.PopupViewState
import java.util.Date
import java.util.TimeZone

class TimePickerDialog2(val selectedDate: Date, val timeZone: TimeZone, val dialogueId: String): PopupViewState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimePickerDialog2) return false
        // Date equality compares the millisecond instant, so separately created Dates for the same
        // moment match.
        if (selectedDate != other.selectedDate) return false
        if (timeZone != other.timeZone) return false
        if (dialogueId != other.dialogueId) return false
        return true
    }

    override fun hashCode(): Int {
        // Date.hashCode is derived from getTime(), so a Date at epoch millisecond 0 contributes 0
        // here before the time zone's hash is added.
        var result = selectedDate.hashCode()
        result = 31 * result + timeZone.hashCode()
        // Including the id means two pickers showing the same time and zone but with different ids
        // hash and compare as distinct.
        result = 31 * result + dialogueId.hashCode()
        return result
    }

    override fun toString(): String {
        return "TimePickerDialog(selectedDate=$selectedDate, timeZone=$timeZone, dialogueId=$dialogueId)"
    }
}
