/*
 * Holds one immutable snapshot of a room search screen: the rooms and unavailabilities found,
 * their filtered subsets, the search inputs (place, floors, time window, attendee count,
 * attributes, workspace type, sort order) and flags for filtering, searching and load failure. A
 * secondary constructor builds a starting state from search results and gives the remaining screen
 * fields fixed initial values.
 */
package app.search

import app.model.Country2
import app.model.Defaults
import app.model.Floor2
import app.model.Location2
import app.model.Room
import app.model.RoomUnavailabilities
import app.model.SearchableAttribute
import app.model.WSType
import com.ixrania.condeco.domain.Model.SortBy
import java.util.Date

/**
 * As a data class, equality, hashCode and copy cover all twenty-two properties. The totals are
 * stored apart from the collections, so they need not match foundRooms or availabilities sizes.
 */
data class SearchResultViewState(
        val foundRooms: Collection<Room>,
        val availabilities: Collection<RoomUnavailabilities>,
        val country: Country2,
        val location: Location2,
        val attributes: Collection<SearchableAttribute>,
        val floors: Collection<Floor2>,
        val from: Date,
        val to: Date,
        val attendees: Int,
        val supportsRoomInfo: Boolean,
        val filteredRooms: Collection<Room>,
        val filteredAvailabilities: Collection<RoomUnavailabilities>,
        val wsTypes: WSType,
        val isFiltering: Boolean,
        val sortBy: SortBy,
        val searchTerm: String,
        val selectedFloor: Floor2,
        val page: Int,
        val isSearching: Boolean,
        val isLoadingFailed: Boolean,
        val totalAvailabilityCount: Int,
        val totalRoomCount: Int): com.microsoft.intune.mam.a_2() {
    /**
     * Delegates to the primary constructor with country set to Defaults.emptyCountry, filtering,
     * searching and load failure off, no search term, selectedFloor set to Defaults.minFloor, and
     * page 1.
     */
    constructor(foundRooms: Collection<Room>,
                availabilities: Collection<RoomUnavailabilities>,
                location: Location2,
                attributes: Collection<SearchableAttribute>,
                floors: Collection<Floor2>,
                from: Date,
                to: Date,
                attendees: Int,
                supportsRoomInfo: Boolean,
                filteredRooms: Collection<Room>,
                filteredAvailabilities: Collection<RoomUnavailabilities>,
                wsTypes: WSType,
                sortBy: SortBy,
                totalAvailabilityCount: Int,
                totalRoomCount: Int)
            : this(foundRooms, availabilities,
            Defaults.emptyCountry, location,
            attributes, floors,
            from, to,
            attendees, supportsRoomInfo,
            filteredRooms, filteredAvailabilities,
            wsTypes, false,
            sortBy, "",
            Defaults.minFloor, 1,
            false, false, totalAvailabilityCount, totalRoomCount)
}
