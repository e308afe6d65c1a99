package app.search

import com.ixrania.condeco.domain.Model

/**
 * Result of a room search, read by RoomSearchConsumer when kind is 0.
 */
data class SearchViewOptions(
    val availabilities: Collection<Any>,
    val rooms: ArrayList<Any>,
    val supportsRoomInfo: Boolean,
    val sortBy: Model.SortBy,
    val totalAvailabilityCount: Int,
    val totalRoomCount: Int
)
