package app.groups

import app.session.BookingRepository
import app.session.GroupRestrictionsFetcher
import app.session.SyncActionMapper
import io.reactivex.rxjava3.functions.Function

/**
 * The group settings with restrictions of [groupIds] at location [locationId] for user
 * [bookingUserId], requested with the session's preferences paired with their remote (SyncActionMapper
 * kind 2 of [repository], then GroupRestrictionsFetcher).
 */
class GroupBookingsFunction(
    val repository: BookingRepository,
    val bookingUserId: Int,
    val locationId: Int,
    val groupIds: List<Any>
) : Function<Any, Any> {
    override fun apply(preferences: Any): Any =
        GroupRestrictionsFetcher(bookingUserId, locationId, groupIds.map { it as Int })
            .apply(SyncActionMapper(repository, 2).apply(preferences))
}
