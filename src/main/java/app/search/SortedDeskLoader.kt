/*
 * Turns stored preferences into a stream of SearchViewOptions for a fixed set of rooms. It reads
 * the saved sort choice and derives a feature set from the API version. When room availability is
 * supported, it asks the interactor for availability and lets AvailabilityFilter build the
 * options. When it is not, it emits one SearchViewOptions containing the rooms flagged available.
 */
package app.search

import app.booking3.BookingsInteractor
import app.model.Preferences
import app.model.Room
import app.model.RoomUnavailabilities
import app.prefs.AppPreferences
import schedulers.IoScheduler
import schedulers.MainScheduler
import app.util.DateUtils
import com.bumptech.glide.c_2
import com.ixrania.condeco.domain.Model
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.Date
import java.util.TimeZone

class SortedDeskLoader(
    private val bookingInteractor: BookingsInteractor,
    private val items: Collection<Room>,
    private val date: Date,
    private val limit: Int,
    private val offset: Int,
    private val filter: CreateBookingPresenter
) : Function<Preferences, ObservableSource<SearchViewOptions>> {
    override fun apply(preferences: Preferences): ObservableSource<SearchViewOptions> {
        val result: ObservableSource<SearchViewOptions>
        val p = preferences as AppPreferences
        val features = c_2.b(p.apiVersion)
        var sortIndex = 0
        try {
            // Any exception while reading the saved value leaves the index at 0.
            sortIndex = p.preferences.sharedPreferences.getInt("sort_by", 0)
        } catch (e: Exception) {
        }
        var sortBy = Model.SortBy.valuesOfPref[sortIndex]

        // An unspecified sort option defaults to Capacity Ascending
        if (sortBy == Model.SortBy.Unspecified) sortBy = Model.SortBy.CapacityAscending

        val availabilityEnabled = features.supportsRoomAvailability
        if (availabilityEnabled) {
            val startTime: Date = DateUtils.normalizeDate(date)
            val timeZone = TimeZone.getDefault()

            // Availability is requested from the normalized date in the default zone, on the IO
            // scheduler, and observed on the main scheduler. AvailabilityFilter receives the sort,
            // limit, offset and filter.
            result = bookingInteractor.getRoomAvailability(
                items,
                startTime,
                timeZone
            )
            .subscribeOn(IoScheduler.scheduler)
            .observeOn(MainScheduler.get())
            .map(
                AvailabilityFilter(
                    items,
                    availabilityEnabled,
                    sortBy,
                    limit,
                    offset,
                    filter)
            )
        } else {
            // There are no unavailability records in this branch, and it does not sort or page
            // here; sortBy, limit and offset are passed on, while filter is not used.
            val unavailableItems = emptyList<RoomUnavailabilities>()
            val availableItems = ArrayList<Room>()
            for (item in items) {
                if (item.available) {
                    availableItems.add(item)
                }
            }
            result = Observable.just(
                SearchViewOptions(
                    unavailableItems,
                    availableItems,
                    availabilityEnabled, sortBy, limit, offset
                )
            )
        }
        return result
    }
}
