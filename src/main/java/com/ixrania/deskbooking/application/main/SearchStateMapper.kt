/*
 * Builds a SearchResultViewState from SearchViewOptions. Rooms, availabilities, the room-info
 * flag, the sort order and both counts are copied, and the two lists placed before the sort order
 * start empty.
 */
package com.ixrania.deskbooking.application.main

import app.ui.state.SearchViewOptions
import io.reactivex.rxjava3.functions.Function

object SearchStateMapper :
    Function<SearchViewOptions, SearchResultViewState> {

    override fun apply(
        options: SearchViewOptions
    ): SearchResultViewState {
        return SearchResultViewState(
            options.rooms,
            options.availabilities,
            options.supportsRoomInfo,
            emptyList(),
            emptyList(),
            options.sortBy,
            options.availabilityCount,
            options.totalRoomCount
        )
    }
}
