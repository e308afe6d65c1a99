/*
 * Carries one successful search result into RoomSearchConsumer, which copies each field into the
 * view state.
 */
package app.search

import app.model.Room
import app.model.RoomUnavailabilities
import com.ixrania.condeco.domain.Model

data class SearchViewOptions(
    val availabilities: Collection<RoomUnavailabilities>,
    val rooms: Collection<Room>,
    val supportsRoomInfo: Boolean,
    val sortBy: Model.SortBy,
    val totalAvailabilityCount: Int,
    val totalRoomCount: Int
)
