/*
 * Maps the outcome of a geofence check-in call made for the locations text. Kind 0 takes the JSON
 * reply: error code 100 turns each check-in detail into a GeoFenceBooking, 605 throws
 * SessionExpiredException, and any other code throws ServerErrorException with the formatError
 * message. Any other kind takes a failure and returns it as an error Single; an HTTP 401 becomes
 * SessionExpiredException. A reply code other than 100, and every HTTP error, also sends an
 * analytics failure event with the request params.
 */
package com.ixrania.condeco.remote.okhttp3

import analytics.sendApiFailureEvent
import com.ixrania.condeco.domain.GeoFenceBooking
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.condeco.domain.model.CheckInStatus
import com.ixrania.condeco.domain.SessionExpiredException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import retrofit2.HttpException

/**
 * The GeoFencingCheckIn reply for the given locations: kind 0 maps the response to the bookings
 * checked in (status code 100 is checked in), kind 1 maps a failed call. params is sent with every analytics failure event.
 */
class CheckInParamsFunction(private val kind: Int, private val locations: String, private val params: Map<String, String>) : Function<Any, Any> {
    override fun apply(t: Any): Any = when (kind) {
        0 -> {
            val response = t as JsonGeoFenceCheckInResponse
            if (response.error.errorCode != 100) {
                sendApiFailureEvent(API, params.toString(), response.error.errorCode.toString(), response.error.errorDescription.toString())
            }
            when (response.error.errorCode) {
                // orEmpty makes a reply without a detail list give an empty list. A booking status
                // of 100 marks the desk checked in, and any other status marks it not checked in.
                100 -> response.geoCheckInDetails.orEmpty().map {
                    GeoFenceBooking(it.bookingDate, it.id, BookingType.toBookingType(it.bookingType), it.deskId, it.deskName,
                        if (it.bookingStatus == 100) CheckInStatus.CheckedIn else CheckInStatus.NotCheckedIn, it.workSpaceTypeId, it.workSpaceTypeName)
                }
                605 -> throw SessionExpiredException(message = formatError("Server failed to check in at $locations", response.error))
                else -> throw ServerErrorException(message = formatError("Server failed to check in at $locations", response.error))
            }
        }

        else -> {
            val error = t as Throwable
            if (error is HttpException) {
                sendApiFailureEvent(API, params.toString(), error.code().toString(), error.message())
                // Only 401 is converted. Other status codes keep the original HttpException, and
                // non-HTTP throwables pass through unreported.
                if (error.code() == 401) Single.error<Any>(SessionExpiredException(message = "Not authorised to check in")) else Single.error<Any>(error)
            } else {
                Single.error<Any>(error)
            }
        }
    }

    private companion object {
        const val API = "/MobileAPI/DeskBookingService.svc/GeoFencingCheckIn"
    }
}
