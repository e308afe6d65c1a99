package app.session

import app.location.FloorMapFunction
import app.model.Desk
import app.model.FloorPlan
import app.model.Preferences
import app.prefs.AppPreferences
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function
import java.util.Date

/**
 * Fetches the floor plan and then the desks it places, but only when the API version supports
 * booking restrictions.
 */
class BookingsFlow(private val repository: BookingRepository
                   , private val pageSize: Int
                   , private val maxCount: Int
                   , private val pageIndex: Int
                   , private val excludedIds: Collection<Date>
                   , private val limit: Int
                   , private val includeAll: Boolean) : Function<Preferences, Maybe<*>> {
    override fun apply(prefs: Preferences): Maybe<*> {

        val appPrefs = prefs as AppPreferences
        val maybe: Maybe<*>

        if (com.bumptech.glide.c_2.b(appPrefs.apiVersion).isBookingRestrictionsSupported) {
            // singleElement takes one preferences value, so each apply issues one floor plan
            // request, wrapped by the repository's retry.
            val bookings = repository.withAndroidRemote(repository.preferencesStream()).singleElement()
                .flatMap(BookingsMapper(pageSize, pageIndex, maxCount, excludedIds, limit, includeAll))
            maybe = repository.withRetry(bookings)
                .map { FloorMapFunction.desksOf(it as FloorPlan).toMutableList() }
        } else {
            // Older API versions make no request and find no desks.
            maybe = Maybe.just(mutableListOf<Desk>())
        }

        return maybe
    }
}
