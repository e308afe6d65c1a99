/*
 * Loads the plan for one floor, taking Preferences as the upstream value. When hasTeams is true,
 * it reads the bookings stream and hands it to DeskCountChanged with the floor, dates, reload flag
 * and rooms. It runs that through withRetry and finishes in FloorBookingMaybeMapper, which
 * rewrites the path and saves the plan.
 */
package app.session

import app.model.FloorPlan
import app.model.Preferences
import app.model.SampleData
import app.prefs.AppPreferences
import com.ixrania.condeco.domain.Floor
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function
import org.threeten.bp.LocalDate

class FloorLoadFunction(
                                     val repository: BookingRepository,
                                     val floor: Floor,
                                     val bookings: Collection<LocalDate>,
                                     val forceReload: Boolean,
                                     val includeRooms: Boolean,
                                     val rooms: Collection<Any>
) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        val prefs = value as Preferences
        val semanticPrefs = prefs as AppPreferences
        return if (com.bumptech.glide.c_2.b(semanticPrefs.apiVersion).hasTeams) {
            val bookingsMaybe = repository.mapObservable(repository.getBookingsStream())
                .singleElement()
            val deskCounts = bookingsMaybe.flatMap(DeskCountChanged(
                                floor,
                                bookings,
                                forceReload,
                                includeRooms,
                                rooms
                        ))
            repository.withRetry(deskCounts).flatMap(FloorBookingMaybeMapper(prefs, repository, floor, 1) as Function<Any, Maybe<FloorPlan>>)
        } else {
            // When hasTeams is false, the placeholder is emitted directly and nothing is saved.
            Maybe.just(SampleData.emptyArea)
        }
    }
}
