/*
 * Returns the locations as a new list ordered by ItemComparator(15); sortedWith is stable and
 * leaves the input list untouched.
 */
package app.booking.selection

import app.model.Location2
import com.ixrania.deskbooking.application.main.ItemComparator
import io.reactivex.rxjava3.functions.Function

object SortLocationsFunction : Function<List<Location2>, List<Location2>> {
    override fun apply(locations: List<Location2>): List<Location2> {
        return locations.sortedWith(ItemComparator(15))
    }
}
