/*
 * Takes the first country; an empty list throws IndexOutOfBoundsException, which Rx passes
 * downstream as an error.
 */
package app.booking.selection

import app.model.Country2
import io.reactivex.rxjava3.functions.Function

object FirstCountryFunction : Function<List<Country2>, Country2> {
    override fun apply(countries: List<Country2>): Country2 {
        return countries[0]
    }
}
