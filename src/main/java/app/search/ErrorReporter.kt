package app.search

import app.model.Country2
import app.model.Floor2
import app.model.Location2
import io.reactivex.rxjava3.functions.Function
import java.util.SortedSet
import java.util.TreeSet

/**
 * Puts a loaded list of countries, locations or floors in the order its picker shows them:
 * floors by number, countries and locations by name; the id breaks ties, so no entry is lost.
 */
object ErrorReporter : Function<Any, SortedSet<Any>> {
    override fun apply(t: Any): SortedSet<Any> {
        val set = TreeSet<Any> { a, b ->
            when (a) {
                is Floor2 -> compareValuesBy(a, b as Floor2, { it.floorNum }, { it.id })
                is Location2 -> compareValuesBy(a, b as Location2, { it.name }, { it.id })
                else -> compareValuesBy(a as Country2, b as Country2, { it.name }, { it.id })
            }
        }
        set.addAll((t as Collection<*>).filterNotNull())
        return set
    }
}
