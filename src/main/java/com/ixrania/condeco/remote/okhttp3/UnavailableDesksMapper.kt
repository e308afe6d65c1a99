/*
 * Turns an unavailable-desks reply into a list of Desk models, first reporting any nonzero error
 * code to analytics. On success it narrows the desks by colleague context, optionally rejects a
 * workspace type the user or colleague already holds, then builds each Desk with defaults for
 * missing fields. For already-booked workspace types, the booking type is worked out from the
 * current user's other bookings of that type. Codes 204 and 610 give an empty list, and other
 * codes throw.
 */
package com.ixrania.condeco.remote.okhttp3

import analytics.sendApiFailureEvent
import app.model.Desk
import app.model.DeskAttribute
import app.model.SampleData
import app.model.SearchableAttributes
import com.ixrania.condeco.domain.AlreadyWsTypeBookedException
import com.ixrania.condeco.domain.BookingPeriod
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.ColleagueDeskAlreadyBookedException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.condeco.domain.model.BookingType
import io.reactivex.rxjava3.functions.Function

internal class UnavailableDesksMapper(
    val params: Map<*, *>,
    val requestedDesks: Collection<SearchableAttributes>,
    val colleague: Colleague,
    val skipWsTypeCheck: Boolean,
    val defaultFloorNum: Int,
    val defaultWsTypeId: Int?,
    val bookingPeriod: BookingPeriod,
    val userId: String,
    val excludedDeskIds: List<Int>
) : Function<Any, Any> {
    override fun apply(response: Any): Any {
        response as JsonUnavailableDesksResponse
        // Codes 204 and 610 are reported here as well, even though they end in an empty list
        // rather than an exception.
        if (response.error.errorCode != 0) {
            sendApiFailureEvent(
                "/MobileAPI/DeskBookingService.svc/GetUnavailableDesks",
                params.toString(),
                response.error.errorCode.toString(),
                response.error.errorDescription.toString()
            )
        }
        return when (response.error.errorCode) {
            0 -> {
                // These ids are matched against desk attribute ids for the best-match flag.
                val requestedDesksIds = requestedDesks.map { it.id }.toSet()
                // All desks are kept when no colleague is chosen or one of them is booked to the
                // colleague; otherwise only desks whose flag is explicitly false remain, so null
                // flags are dropped too.
                val searchedDesks = if (colleague == SampleData.emptyColleague ||
                    response.unavailableDesks.any { it.bookedToUserId == colleague.id }
                ) {
                    response.unavailableDesks
                } else {
                    response.unavailableDesks.filter { it.wSTypeAlreadyBooked == false }
                }
                // The first desk flagged true throws, with the exception chosen by whether a
                // colleague is set; in the filtered colleague case no flagged desk remains, so for
                // a colleague this only fires when they already hold a desk in the reply.
                if (!skipWsTypeCheck) {
                    for (r in searchedDesks) {
                        if (r.wSTypeAlreadyBooked == true) {
                            if (colleague == SampleData.emptyColleague) {
                                throw AlreadyWsTypeBookedException(
                                    formatServerError("Same workspace type already booked", response.error)
                                )
                            } else {
                                throw ColleagueDeskAlreadyBookedException(
                                    formatServerError("Colleague workspace type already booked", response.error)
                                )
                            }
                        }
                    }
                }
                searchedDesks.map {
                    val deskResponseAttributes = it.deskAttributes?.map { it.attributeID }?.toSet() ?: emptySet()
                    // isBestMatch needs non-empty requested ids and attributes covering all of
                    // them: requested {3, 7} matches attributes {3, 7, 9} but not {3}. A booked-to
                    // id of 0 always hides desk and work status; otherwise only a hide flag of 1
                    // does.
                    Desk(
                        id = it.deskId,
                        name = it.name,
                        isBestMatch = requestedDesksIds.isNotEmpty() && deskResponseAttributes.isNotEmpty() &&
                                deskResponseAttributes.containsAll(requestedDesksIds),
                        isBookable = it.isBookable == true,
                        floorNum = it.floornum ?: this.defaultFloorNum,
                        wsTypeId = it.wsTypeId ?: defaultWsTypeId ?: Int.MIN_VALUE,
                        qrCodeEnabled = it.qrCodeEnabled == true,
                        attributes = it.deskAttributes?.map { dA ->
                            DeskAttribute(
                                id = dA.attributeID,
                                name = dA.attributeName
                            )
                        } ?: emptyList(),
                        firstName = it.firstName ?: "",
                        lastName = it.lastName ?: "",
                        userId = it.bookedToUserId ?: Int.MIN_VALUE,
                        isDeskAndWorkStatusHidden = if (it.bookedToUserId == 0) true else it.isHideDeskAndWorkStatus == 1,
                        bookingType =
                            if (skipWsTypeCheck && it.wSTypeAlreadyBooked == true) {
                                // Looks at the current user's bookings of the same workspace type,
                                // skips excluded desk ids and groups them by booking type; userId
                                // must parse as an Int or toInt throws.
                                val rUnavailableDesks = response.unavailableDesks
                                    .filter { desk ->
                                        desk.bookedToUserId == userId.toInt() &&
                                                desk.wsTypeId == it.wsTypeId &&
                                                excludedDeskIds.none { did -> did == desk.deskId }
                                    }
                                    .groupBy { it.bookingType }
                                // For half-day periods, two or more distinct booking types give
                                // toBookingType(3), one gives that type and none gives
                                // toBookingType(0); other periods always give AllDay. Example:
                                // keys {1, 2} give 3.
                                if (bookingPeriod == BookingPeriod.HalfDay) {
                                    if (rUnavailableDesks.keys.size > 1) {
                                        BookingType.toBookingType(3)
                                    } else {
                                        BookingType.toBookingType(rUnavailableDesks.keys.firstOrNull() ?: 0)
                                    }
                                } else {
                                    BookingType.AllDay
                                }
                            } else {
                                // Outside the skip path the desk's own booking type is used, with
                                // 0 when it is missing.
                                BookingType.toBookingType(it.bookingType ?: 0)
                            },
                        norteVexTitle = it.norteVexTitle,
                        wSTypeAlreadyBooked = it.wSTypeAlreadyBooked == true
                    )
                }
            }
            // 204 and 610 give an empty list, -131 gives SessionExpiredException, and any other
            // code gives ServerErrorException.
            204, 610 -> emptyList<Desk>()
            -131 ->
                throw SessionExpiredException(
                    formatServerError("Server failed to return user teams", response.error)
                )
            else ->
                throw ServerErrorException(
                    formatServerError("Server failed to return user teams", response.error)
                )
        }
    }
}
