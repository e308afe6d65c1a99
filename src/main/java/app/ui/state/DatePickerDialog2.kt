/*
 * Holds a dialog id, two Date values and a TimeZone as an immutable PopupViewState with value
 * semantics: equals, hashCode and toString all read the same four fields, so instances built from
 * equal arguments compare equal and hash alike.
 */
package app.ui.state

import java.util.Date
import java.util.TimeZone
import app.ui.popup.PopupViewState

class DatePickerDialog2(val dialogueId: String, val from: Date, val selectedDate: Date, val timeZone:TimeZone): PopupViewState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DatePickerDialog2) return false
        // Date equality compares the millisecond instant, so two separately created Dates for the
        // same moment still match here.
        if (dialogueId != other.dialogueId) return false
        if (from != other.from) return false
        if (selectedDate != other.selectedDate) return false
        if (timeZone != other.timeZone) return false
        return true
    }

    override fun hashCode(): Int {
        var result = dialogueId.hashCode()
        // Each step multiplies by 31 and adds the next field's hash; Int overflow wraps silently
        // rather than failing.
        result = 31 * result + (from.hashCode())
        result = 31 * result + (selectedDate.hashCode())
        result = 31 * result + (timeZone.hashCode())
        return result
    }

    override fun toString(): String {
        return "DatePickerDialog(dialogueId=$dialogueId, from=$from, selectedDate=$selectedDate, timeZone=$timeZone)"
    }
}
