package app.colleague

import io.reactivex.rxjava3.functions.Function

/**
 * Merged mapping step of the colleague schedule; [kind] picks the branch. Kind 4 joins the
 * bookings fetched for the schedule's date range with the office records read before them and
 * the bookings the schedule already shows, keeping at most [limit] bookings when it is positive.
 */
class RoomSearchFunction(val shown: List<*>?, val userOfficeRecords: List<*>, val limit: Int, val kind: Int) :
    Function<Any, Any> {

    override fun apply(value: Any): Any {
        val fetched = value as? List<*> ?: emptyList<Any>()
        val bookings = (shown.orEmpty() + fetched).distinct()
        return Pair(userOfficeRecords, if (limit > 0) bookings.take(limit) else bookings)
    }
}
