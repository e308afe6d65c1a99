package ordering

import app.model.Country2
import app.model.Location2
import app.model.Room
import app.model.SearchableAttribute
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.deskbooking.application.main.ItemComparator
import comparators.MultiSortComparator

/**
 * The order of the lists that CommonUtils.sortedWithComparator sorts; each callbackId sorts one
 * kind of item: floors by number, countries, locations and colleagues by name, team members by
 * full name, searchable attributes by their numbered names, rooms best match first, anything else by its natural order.
 */
class AppInjector(val callbackId: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int = when (o1) {
        null -> if (o2 == null) 0 else -1
        is Floor -> ItemComparator(17).compare(o1, o2)
        is Location -> ItemComparator(18).compare(o1, o2)
        is Location2 -> ItemComparator(4).compare(o1, o2)
        is Country -> ItemComparator(16).compare(o1, o2)
        is Country2 -> ItemComparator(14).compare(o1, o2)
        is Colleague -> ItemComparator(7).compare(o1, o2)
        is TeamMember -> ItemComparator(20).compare(o1, o2)
        is SearchableAttribute -> MultiSortComparator(2).compare(o1, o2!!)
        is Room -> compareValues(!o1.isBestMatch, !(o2 as Room).isBestMatch)
        is Comparable<*> -> compareValues(o1 as Comparable<Any>, o2 as Comparable<Any>?)
        else -> o1.toString().compareTo(o2.toString())
    }
}
