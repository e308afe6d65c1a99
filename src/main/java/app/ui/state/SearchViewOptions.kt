/*
 * Immutable snapshot of search results: availabilities, rooms, sort order, counts and room info
 * support.
 */
package app.ui.state

import com.ixrania.condeco.domain.Model.SortBy

data class SearchViewOptions(
    val availabilities: Collection<Any>,
    val rooms: Collection<Any>,
    val supportsRoomInfo: Boolean,
    val sortBy: SortBy,
    val availabilityCount: Int,
    val totalRoomCount: Int
)
