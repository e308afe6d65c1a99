/*
 * Takes the first location; an empty list throws IndexOutOfBoundsException, which Rx passes
 * downstream as an error.
 */
package app.booking.selection

import app.model.Location2
import io.reactivex.rxjava3.functions.Function

object FirstLocationFunction : Function<List<Location2>, Location2> {
    override fun apply(locations: List<Location2>): Location2 {
        return locations[0]
    }
}
