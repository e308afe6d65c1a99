/*
 * Carries one room search result as a MainEvent, holding the found rooms and their
 * unavailabilities, a filtered subset of each, the sort order, the search term, an optional error
 * and counts.
 */
package com.ixrania.deskbooking.application.main

import app.model.Room
import app.model.RoomUnavailabilities
import com.ixrania.condeco.domain.Model

/**
 * Only isFiltering, searchTerm and error have defaults, so callers must supply every other field.
 */
data class SearchResultView(
    val foundRooms: Collection<Room>,
    val availabilities: Collection<RoomUnavailabilities>,
    val supportsRoomInfo: Boolean,
    val filteredRooms: Collection<Room>,
    val filteredAvailabilities: Collection<RoomUnavailabilities>,
    val isFiltering: Boolean = false,
    val sortBy: Model.SortBy,
    val searchTerm: String = "",
    val error: Throwable? = null,
    val availabilityCount: Int,
    val totalRoomCount: Int,
) : MainEvent()
