/*
 * Turns a plain room search reply into a Triple of rooms, available count and total count.
 * Failures are reported through sendApiFailureEvent before their error code is mapped to a result
 * or an exception.
 */
package com.ixrania.condeco.remote.okhttp3

import analytics.sendApiFailureEvent
import app.model.Room
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SessionExpiredException
import io.reactivex.rxjava3.functions.Function

/** Transforms the response of a room search HTTP request into a list of available rooms. */
class RoomSearchFunction(val requestedData: JsonRoomSearchCriteria,
                         val recurrence: RoomSearchRemote,
                         val maxResults: Int):
        Function<JsonRoomSearchResponse, Triple<Collection<Room>, Int, Int>> {
    override fun apply(response: JsonRoomSearchResponse): Triple<Collection<Room>, Int, Int> {
        if (!response.success) {
            sendApiFailureEvent("/MobileAPI/MobileService.svc/RoomBookings/RoomSearch",
                    requestedData.toString(),
                    response.error.errorCode.toString(),
                    response.error.errorDescription.toString())
            // Code 102 yields an empty list with zero counts and -501 an IllegalArgumentException
            // wrapping the description, thrown without a cause when the description is null. -101
            // yields a SessionExpiredException, and any other code a ServerErrorException.
            when (response.error.errorCode) {
                102 -> return Triple(listOf(), 0, 0)
                -501 -> throw IllegalArgumentException("One of the specified search room arguments is invalid.", ServerErrorException(response.error.errorDescription?: return@apply throw IllegalArgumentException("One of the specified search room arguments is invalid.")))
                -101 -> throw SessionExpiredException("Session token expired during room search: ${response.error.errorDescription}")
                else -> throw ServerErrorException(response.error.errorDescription ?: "Server error occurred.")
            }
        }
        // No rooms are excluded here, and missing counts default to 0.
        return Triple(recurrence.filterCollection(response.roomSearchResult, maxResults, listOf<Int>()), response.availableRoomsCount ?: 0, response.totalRoomsCount ?: 0)
    }
}
