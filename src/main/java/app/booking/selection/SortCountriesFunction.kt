/*
 * Returns the countries as a new list ordered by ItemComparator(16); sortedWith is stable and
 * leaves the input list untouched.
 */
package app.booking.selection

import app.model.Country2
import com.ixrania.deskbooking.application.main.ItemComparator
import io.reactivex.rxjava3.functions.Function

object SortCountriesFunction : Function<List<Country2>, List<Country2>> {
    override fun apply(countries: List<Country2>): List<Country2> {
        return countries.sortedWith(ItemComparator(16))
    }
}
