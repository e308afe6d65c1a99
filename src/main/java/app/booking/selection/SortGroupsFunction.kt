/*
 * Returns the group names as a new list ordered by a SortComparator built around
 * String.CASE_INSENSITIVE_ORDER; the input stays unchanged.
 */
package app.booking.selection

import app.ui.listeners.SortComparator
import io.reactivex.rxjava3.functions.Function

object SortGroupsFunction : Function<List<String>, List<String>> {
    override fun apply(groups: List<String>): List<String> {
        return groups.sortedWith(SortComparator(String.CASE_INSENSITIVE_ORDER, 2))
    }
}
