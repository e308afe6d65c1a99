/*
 * Runs paged room searches by feature through MobileApi and turns the found rooms into Room
 * objects. searchRoomWithAttributes builds the criteria and picks one of two endpoints.
 * handleErrors swaps HTTP errors for the server's reply, then FeatureSearchResponseMapper maps the
 * response using the criteria, this remote and the limit. filterCollection maps raw found rooms
 * and keeps only those that FilterPredicate accepts.
 */
package com.ixrania.condeco.remote.okhttp3

import app.ui.listeners.FilterPredicate
import io.reactivex.rxjava3.core.Observable
import app.headerview.pager.ItemMapper
import app.model.Room
import state.BookingRemote
import java.util.Date

class RoomSearchRemote(@JvmField val mobileApi: MobileApi) : BookingRemote {
    fun searchRoomWithAttributes(
        description: String?,
        sessionGUID: String,
        from: Date,
        to: Date,
        limit: Int,
        groupsIds: Collection<Int>,
        locationIds: Collection<Int>,
        floorNumbers: Collection<Int>,
        searchAttributes: Collection<*>,
        capacity: Int,
        bookingType: Int,
        pageNumber: Int,
        searchType: Boolean,
        searchMode: Int
    ): Observable<*> {
        val criteria = JsonRoomSearchRequestWithFeatures.JsonRoomSearchCriteriaWithFeatures(
            sessionGUID,
            JsonNetDate(from),
            JsonNetDate(to),
            groupsIds,
            locationIds,
            floorNumbers,
            searchAttributes as Collection<Int>,
            capacity,
            bookingType,
            if (pageNumber <= 0) {
                // Page numbers of zero or below are sent as page 1, so -2 becomes 1. The page size
                // after it is always 50, whatever limit is.
                1
            } else pageNumber,
            50,
            searchMode
        )
        // When searchType is true the call goes to searchAllByRoomFeatures, otherwise to
        // roomSearchByFeatures. Both get the same description and request.
        val apiCall: (MobileApi, String?, JsonRoomSearchRequestWithFeatures) -> Observable<JsonRoomSearchResponse> =
            if (searchType) MobileApi::searchAllByRoomFeatures else MobileApi::roomSearchByFeatures
        return handleErrors(apiCall(mobileApi, description, JsonRoomSearchRequestWithFeatures(criteria)))
            .map(FeatureSearchResponseMapper(searchType, criteria, this, limit, searchAttributes as Collection<Int>))
    }

    fun filterCollection(
        data: Collection<*>?,
        totalCount: Int,
        floors: Collection<*>
    ): Collection<Room> {
        // Null or empty input gives an empty list. Otherwise Guava returns live views, so each
        // found room is mapped and tested again every time the result is iterated.
        return if (data.isNullOrEmpty()) emptyList()
        else com.google.common.collect.Collections2.filter(
            com.google.common.collect.Collections2.transform(data as Collection<JsonFoundRoom>, FoundRoomMapper(totalCount, floors as Collection<Int>)),
            FilterPredicate(1, ItemMapper(9))
        )
    }

    companion object {
        @JvmStatic
        fun <T : Any> handleErrors(source: Observable<T>): Observable<T> {
            // An HTTP error that carries a server reply is replaced by that reply; any other error
            // goes on.
            @Suppress("UNCHECKED_CAST")
            return (source as Observable<Any>).onErrorResumeNext(ServerReplyErrorMapper) as Observable<T>
        }
    }
}
