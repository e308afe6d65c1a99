/*
 * Pending loading state tied to a week start date.
 */
package state

import java.util.Date

data class PendingState(val weekStartDate: Date) : LoadingState() {
    override fun toString(): String = "Pending(weekStartDate=$weekStartDate)"
}
