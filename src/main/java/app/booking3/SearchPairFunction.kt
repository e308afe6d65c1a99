/*
 * Turns a Pair of Preferences and BookingRemote into a room search stream. Location ids and floor
 * numbers are mapped through ValueMapper, a number is taken from the workspace type id, and the
 * results go into a RoomSearchFunction. BookingsInteractor.deferWithRetry runs that function with
 * the service and its context. Each search result is then flattened through SwitchFunction mode 7,
 * which holds the service and workspace type.
 */
package app.booking3

import app.headerview.pager.ItemMapper
import app.model.Country2 as Country
import app.model.Preferences
import app.model.WSType
import app.prefs.AppPreferences
import app.ui.listeners.SwitchFunction
import com.google.common.collect.Collections2
import io.reactivex.rxjava3.functions.Function
import state.BookingRemote
import java.util.Date
import kotlin.Pair

class SearchPairFunction(
        private val locationIds: Collection<Int>,
        private val floorNumbers: Collection<Int>,
        private val wsType: WSType,
        private val service: BookingsInteractor,
        private val searchableAttributes: Collection<String>,

        private val from: Date,
        private val to: Date,
        private val country: Country,
        private val minCapacity: Int,
        private val pageNumber: Int) : Function<Any, Any> {
    /**
     * maxCapacity and pageSize are fixed here rather than taken from the constructor.
     */
    private val maxCapacity: Int = 1
    private val pageSize: Int = 50

    override fun apply(any: Any): Any {
        val (preferences, bookingRemote) = any as Pair<Preferences, BookingRemote>
        // Empty inputs become a plain empty list. Non-empty ones become lazy Guava views that map
        // again on each iteration.
        val spaceTypes: Collection<Int> =
                if (locationIds.isEmpty()) emptyList()
                else Collections2.transform(locationIds, ValueMapper(ItemMapper(6), 0) as com.google.common.base.Function<Int, Int>)

        val searchLocations: Collection<Int> =
                if (floorNumbers.isEmpty()) emptyList()
                else Collections2.transform(floorNumbers, ValueMapper(ItemMapper(7), 1) as com.google.common.base.Function<Int, Int>)

        val spaceTypeId = wsType.id

        // Takes the text after the last underscore. An id of "desk_12" gives 12. An id with no
        // number there, such as "desk", throws NumberFormatException and gives -1.
        val configId = try {
            spaceTypeId.split('_').last().toInt()
        } catch (e: Exception) {
            -1
        }

        val appPreferences = preferences as AppPreferences
        // This is the same feature object whose useNewSearchApi flag RoomSearchFunction reads to
        // choose an endpoint.
        val features = com.bumptech.glide.c_2.b(appPreferences.apiVersion)
        // configId fills the requestId position of RoomSearchFunction. The mapped location ids and
        // floor numbers fill its locationIds and floorNumbers positions.
        return BookingsInteractor.deferWithRetry(service, appPreferences, service.context,
                        RoomSearchFunction(
                                features,
                                searchableAttributes,
                                bookingRemote,
                                from,
                                to,
                                country,
                                spaceTypes,
                                searchLocations,
                                minCapacity,
                                maxCapacity,
                                pageNumber,
                                pageSize,
                                configId)
                )
                .flatMap(SwitchFunction(7, service, wsType) as Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>)

    }
}
