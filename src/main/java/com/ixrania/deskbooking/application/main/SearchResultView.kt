package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.Model

/**
 * Unfiltered and filtered results are kept side by side; the counts are passed in, not derived
 * from the collections.
 */
data class SearchResultView(
    val foundRooms: Collection<Model.Room>,
    val availabilities: Collection<Model.Availability>,
    val supportsRoomInfo: Boolean,
    val filteredRooms: Collection<Model.Room>,
    val filteredAvailabilities: Collection<Model.Availability>,
    val isFiltering: Boolean = false,
    val sortBy: Model.SortBy,
    val searchTerm: String = "",
    val error: Throwable? = null,
    val availabilityCount: Int,
    val totalRoomCount: Int,
) : MainEvent()
