/*
 * Deferred room search that, when invoked, calls one of two remote search methods chosen by
 * feature flags. Both calls pass the date range, the country id as an Int, an always-empty list,
 * the location and floor ids, attendees, language, paging and workspace type ids. Only the
 * attribute search also sends attribute ids and the availability filter flag.
 */
package com.ixrania.condeco.application.interactor

import booking.SearchAttributeIdMapper
import util.CollectionUtils.MappedCollection
import java.util.Collection
import java.util.Date
import app.model.Country2
import app.model.SearchableAttribute
import state.BookingRemote
import config.Features

class SearchForRoomsAction(private val features: Features,
                           private val searchableAttributes: Collection<SearchableAttribute>,
                           private val bookingRemote: BookingRemote,
                           private val from: Date,
                           private val to: Date,
                           private val country: Country2,
                           private val locationIds: Collection<Int>,
                           private val floorIds: Collection<Int>,
                           private val numberAttending: Int,
                           private val languageId: Int,
                           private val page: Int,
                           private val pageSize: Int,
                           private val wsTypeIds: Int) : (String?, String) -> Any {

    operator override fun invoke(userId: String?, sessionGuid: String): Any {
        // The flag is read at each invocation, so a changed feature state affects later calls of
        // the same action.
        return if (features.isAttributeSearchEnabled()) {
            // No attributes gives a plain empty list. Otherwise the ids come through a
            // MappedCollection built with SearchAttributeIdMapper.instance over the attributes.
            val searchAttributesIds = if (searchableAttributes.isEmpty()) emptyList<Int>() else MappedCollection(searchableAttributes, SearchAttributeIdMapper.instance)
            // The second list argument is always empty. The availability filter flag is read from
            // features at call time.
            bookingRemote.searchForRoomsWithAttributes(userId,
                    sessionGuid,
                    from,
                    to,
                    country.id.toInt(),
                    emptyList(),
                    locationIds,
                    floorIds,
                    searchAttributesIds,
                    numberAttending,
                    languageId,
                    page,
                    pageSize,
                    features.isAvailabilityFilterEnabled(),
                    wsTypeIds)
        } else {
            // This path ignores searchableAttributes and the availability filter.
            bookingRemote.searchForRooms(userId,
                    sessionGuid,
                    from,
                    to,
                    country.id.toInt(),
                    emptyList(),
                    locationIds,
                    floorIds,
                    numberAttending,
                    languageId,
                    page,
                    pageSize,
                    wsTypeIds)
        }
    }
}
