/*
 * Wraps one Date as a UiEvent with value semantics over that Date, so two events for the same
 * instant compare equal.
 */
package app.ui.state

import java.util.Date

class OnStartDateTimeSelected(val selectedDate: Date):UiEvent(){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnStartDateTimeSelected) return false
        // Date equality compares getTime(), so separate Date objects for the same millisecond
        // match.
        if (selectedDate != other.selectedDate) return false
        return true
    }

    override fun hashCode(): Int {
        var result = selectedDate.hashCode()
        return result
    }

    override fun toString(): String {
        return "OnStartDateTmeSelected(selectedDate=$selectedDate)"
    }
}
