/*
 * Returns the floors as a new list ordered by ItemComparator(17); sortedWith is stable and leaves
 * the input list untouched.
 */
package app.booking.selection

import com.ixrania.condeco.domain.Floor
import com.ixrania.deskbooking.application.main.ItemComparator
import io.reactivex.rxjava3.functions.Function

object SortFloorsFunction : Function<List<Floor>, List<Floor>> {
    override fun apply(floors: List<Floor>): List<Floor> {
        return floors.sortedWith(ItemComparator(17))
    }
}
