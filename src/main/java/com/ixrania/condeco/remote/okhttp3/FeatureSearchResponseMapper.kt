/*
 * Turns a room search-by-features reply into a Triple of rooms, available count and total count,
 * or throws a domain exception. The endpoint reported on failure depends on searchAll, and each
 * failure is sent to sendApiFailureEvent with the criteria before its error code is mapped.
 * Successful results go through the shared RoomSearchRemote's filterCollection with maxResults and
 * the excluded room ids.
 */
package com.ixrania.condeco.remote.okhttp3

import analytics.sendApiFailureEvent
import app.model.Room
import com.ixrania.condeco.domain.DateFallOutsideOfBusinessHourException
import com.ixrania.condeco.domain.RoomNotAvailableException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SessionExpiredException
import io.reactivex.rxjava3.functions.Function

/** Transforms the response of a FeatureSearch HTTP request into a list of available rooms. */
class FeatureSearchResponseMapper(val searchAll: Boolean,
                                  val criteria: JsonRoomSearchRequestWithFeatures.JsonRoomSearchCriteriaWithFeatures,
                                  val mapper: RoomSearchRemote,
                                  val maxResults: Int,
                                  val excludedRooms: Collection<Int>):
        Function<JsonRoomSearchResponse, Triple<Collection<Room>, Int, Int>> {
    override fun apply(response: JsonRoomSearchResponse): Triple<Collection<Room>, Int, Int> {
        if (!response.success) {
            sendApiFailureEvent(if (searchAll) "/MobileAPI/MobileService.svc/RoomBookings/SearchAllByRoomFeatures" else "/MobileAPI/MobileService.svc/RoomBookings/RoomSearchByFeatures",
                    criteria.toString(),
                    response.error.errorCode.toString(),
                    response.error.errorDescription.toString())
            when (response.error.errorCode) {
                // Code 101 is split by the description text: matching phrases give
                // RoomNotAvailableException or DateFallOutsideOfBusinessHourException, and
                // anything else gives an IllegalArgumentException wrapping the description.
                101 -> {
                    if (response.error.errorDescription?.contains("No result found") == true
                            || response.error.errorDescription?.contains("Room Attribute(s) does not exist(s)") == true) {
                        throw RoomNotAvailableException(response.error.errorDescription)
                    } else if (response.error.errorDescription?.startsWith("Room Booking dates fall outside business hours") == true){
                        throw DateFallOutsideOfBusinessHourException(response.error.errorDescription)
                    } else {
                        // When the description is null, the elvis branch throws the
                        // IllegalArgumentException without a ServerErrorException cause.
                        throw IllegalArgumentException("One of the specified search by features arguments is invalid.", ServerErrorException(response.error.errorDescription?: return@apply throw IllegalArgumentException("One of the specified search by features arguments is invalid.")))
                    }
                }
                // These codes are not treated as errors: the caller gets an empty list and zero
                // counts.
                102, 200 -> return Triple(listOf(), 0, 0)
                401 -> throw SessionExpiredException("Session token expired during room search by features: ${response.error.errorDescription}")
                else -> throw ServerErrorException(response.error.errorDescription ?: "Server error occurred.")
            }
        }
        // A present but empty result list is treated as no room being available, while a null list
        // is passed on to filterCollection unchanged.
        response.roomSearchResult?.let {
            if (it.isEmpty()) {
                throw RoomNotAvailableException(response.error.errorDescription ?: "Server error occurred.")
            }
        }


        // Missing counts from the server default to 0.
        return Triple(mapper.filterCollection(response.roomSearchResult, maxResults, excludedRooms) as Collection<Room>, response.availableRoomsCount ?: 0, response.totalRoomsCount ?: 0)
    }
}
