package app.session

import java.util.function.Predicate

/**
 * Matches a stored entry against one fresh entry with the given matcher (kind 1 bookings, kind 2
 * team day records); removeIf keeps only the stored entries that no fresh entry matches.
 */
class RemovePredicate(private val kind: Int, private val matcher: (Any?) -> Any?) : Predicate<Any?> {
    override fun test(t: Any?): Boolean = matcher(t) as Boolean
}
