/*
 * Keeps only the countries whose id has a non-whitespace character, then sorts them with
 * ItemComparator(14); input where every id is blank gives an empty list.
 */
package app.booking.selection

import app.model.Country2
import com.ixrania.deskbooking.application.main.ItemComparator
import io.reactivex.rxjava3.functions.Function

object SortedCountriesFunction : Function<List<Country2>, List<Country2>> {
    override fun apply(countries: List<Country2>): List<Country2> {
        return countries
            .filter { it.id.isNotBlank() }
            .sortedWith(ItemComparator(14))
    }
}
