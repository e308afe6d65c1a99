/*
 * Builds a room search for one user session and returns its Observable without subscribing.
 * features.useNewSearchApi picks the endpoint. The new API receives the mapped searchable
 * attributes, an empty config id list, the page number as given, and the includeInactive flag. The
 * legacy call packs the arguments into a JsonRoomSearchCriteria, passes the roomSearch call
 * through handleErrors, and maps each response with the remote RoomSearchFunction.
 */
package app.booking3

import app.booking2.BookingFeatures
import app.headerview.pager.ItemMapper
import app.model.Country2 as Country
import com.ixrania.condeco.remote.okhttp3.JsonNetDate
import com.ixrania.condeco.remote.okhttp3.JsonRoomSearchCriteria
import com.ixrania.condeco.remote.okhttp3.RoomSearchRemote
import com.google.common.collect.Collections2
import io.reactivex.rxjava3.core.Observable
import java.util.Date
import state.BookingRemote

class RoomSearchFunction(
        private val features: BookingFeatures,
        private val searchableAttributes: Collection<String>,
        private val bookingRemote: BookingRemote,
        private val from: Date,
        private val to: Date,
        private val country: Country,
        private val locationIds: Collection<Int>,
        private val floorNumbers: Collection<Int>,
        private val minCapacity: Int,
        private val maxCapacity: Int,
        private val pageNumber: Int,
        pageSize: Int,
        private val requestId: Int) : (String?, String) -> Observable<*> {
    override fun invoke(userId: String?, sessionGuid: String): Observable<*> {
        val remote: Observable<*>

        if (features.useNewSearchApi) {
            // An empty attribute set skips the transform. Otherwise Collections2.transform returns
            // a lazy view, so ValueMapper runs again on every iteration of the collection.
            val searchables: Collection<*> =
                    if (searchableAttributes.isEmpty()) emptyList<Any>()
                    else Collections2.transform(searchableAttributes, ValueMapper(ItemMapper(8), 2))
            remote = (bookingRemote as RoomSearchRemote).searchRoomWithAttributes(userId, sessionGuid, from, to, country.id.toInt(), listOf<Int>(), locationIds,
                    floorNumbers, searchables, minCapacity, maxCapacity, pageNumber, features.includeInactive, requestId)
        } else {
            val countryId = country.id.toInt()
            val configIds = listOf<Int>()
            val api = bookingRemote as RoomSearchRemote
            // the legacy search always asks for the first page at least, 50 rooms per page
            val criteria = JsonRoomSearchCriteria(sessionGuid, JsonNetDate(from), JsonNetDate(to), configIds, locationIds, floorNumbers,
                    minCapacity, maxCapacity, if (pageNumber <= 0) 1 else pageNumber, 50, requestId)
            // The mapper receives the criteria, the remote and the numeric country id together
            // with each response.
            remote = RoomSearchRemote.handleErrors(api.mobileApi.roomSearch(userId, criteria))
                    .map(com.ixrania.condeco.remote.okhttp3.RoomSearchFunction(criteria, api, countryId))
        }

        return remote
    }
}
