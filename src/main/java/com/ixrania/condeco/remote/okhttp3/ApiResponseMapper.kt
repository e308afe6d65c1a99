/*
 * Turns the results and failures of desk-booking and team web calls into domain values or typed
 * errors for RxJava streams. ApiResponseMapper is an RxJava Function whose constructor fixes a
 * numeric mode, and apply passes each input to map, which picks one branch per mode. Response
 * branches read the server's error code and report any non-success code through
 * sendApiFailureEvent, along with the endpoint path and the request parameters. They then return
 * domain objects or Completable/Maybe results, or throw SessionExpiredException,
 * AccountSuspendedException or ServerErrorException. Failure branches take a Throwable, report an
 * HttpException, and wrap it into a Single, Completable or Maybe that fails or is empty, with HTTP
 * 401 turned into SessionExpiredException. The mode must match both the input type and the stream
 * the mapper is plugged into, because only casts check it.
 */
package com.ixrania.condeco.remote.okhttp3

import analytics.sendApiFailureEvent
import app.model.GroupSettingsWithRestrictions
import app.model.SampleData
import app.model.SelfCertificationStatusData

import com.ixrania.condeco.domain.AccountSuspendedException
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Period
import com.ixrania.condeco.domain.SelfCertificationStatus
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.condeco.domain.NorteVexDesk
import com.ixrania.condeco.domain.NorteVexDeskStatus
import com.ixrania.condeco.domain.NorteVexReservedDesks
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.condeco.domain.TeamRecords
import com.ixrania.condeco.domain.model.AttendanceType

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import retrofit2.HttpException

import java.net.SocketException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Besides its two constructor values the mapper keeps no state: requestParams is only rendered
 * with toString for failure events, and mode picks the branch in map on every call, so one
 * instance always applies the same conversion. T and R are not checked against the mode. An input
 * of the wrong type fails with ClassCastException inside map, and a result of the wrong type fails
 * only when the stream uses it.
 */
class ApiResponseMapper<T : Any, R : Any>(
    private val requestParams: Map<*, *>,
    private val mode: Int
) : Function<T, R> {

    /** The result is what the mode's branch gives; the caller's stream names its type. */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): R = map(t) as R

    /**
     * A branch hands back its result in one of three ways: it returns a domain value, it returns
     * an Rx source (Single, Completable or Maybe, completed or failed), or it throws. The way a
     * mode uses decides how it must be wired. A thrown exception surfaces as an error of the
     * calling operator, while a returned error source fails only once it is subscribed. The
     * return@map jumps leave the when early but give the same value as falling through.
     */
    private fun map(t: Any): Any {
        // Numbers 0 to 28 each have their own branch. Any other value, negative ones included,
        // ends in the final else, which handles Release transport failures.
        return when (mode) {
            // Mode 1 handles Book transport failures. Throwables that are not HttpException are
            // wrapped unchanged in Single.error, and no failure event is sent for them.
            1 -> {
                when (t) {
                    is HttpException -> {
                        // Only an HttpException produces a failure event here. Its status code and
                        // message are passed as strings next to the endpoint path and the request
                        // parameters.
                        sendApiFailureEvent(
                            "/MobileAPI/DeskBookingService.svc/Book",
                            requestParams.toString(),
                            t.code().toString(),
                            t.message()
                        )
                        // A 401 is replaced by SessionExpiredException, and the HttpException is
                        // dropped. Every other status keeps the original exception, so a 503
                        // reaches the subscriber as an HttpException with code 503.
                        if (t.code() == 401) {
                            Single.error<Any>(SessionExpiredException(message = "Not authorised to book a desk"))
                        } else {
                            Single.error<Any>(t)
                        }
                    }
                    else -> {
                        // The cast throws ClassCastException if the input is not a Throwable, so
                        // this mode may only receive errors.
                        Single.error<Any>(t as Throwable)
                    }
                }
            }
            // Mode 4 handles a parsed Delete response, where 100 means success. Any other code
            // first sends a failure event and then throws, so the error reaches the stream as an
            // exception from apply rather than as a returned error source.
            4 -> {
                t as JsonCallResponse
                // The failure event is sent before the code is examined, so each non-100 code is
                // reported exactly once, whatever the code is mapped to below.
                if (t.error.errorCode != 100) {
                    sendApiFailureEvent(
                        "/MobileAPI/DeskBookingService.svc/Delete",
                        requestParams.toString(),
                        t.error.errorCode.toString(),
                        t.error.errorDescription.toString()
                    )
                }
                when (t.error.errorCode) {
                    // Both 500 and 605 count as an expired session here. For example, errorCode
                    // 500 throws SessionExpiredException, not ServerErrorException.
                    500,
                    605 -> {
                        throw SessionExpiredException(message = formatError("Server failed to delete booking", t.error))
                    }
                    // 611 is the only code in this class that yields AccountSuspendedException.
                    611 -> {
                        throw AccountSuspendedException(
                            message = formatError(
                                "Server failed to delete booking",
                                t.error
                            )
                        )
                    }
                    // Success returns Unit, so the stream receives Unit as the value for a deleted
                    // booking.
                    100 -> return@map Unit
                    else -> {
                        // Any other code, such as 0 or 606, becomes ServerErrorException, whose
                        // message formatError builds from the text and the JSON error.
                        throw ServerErrorException(message = formatError("Server failed to delete booking", t.error))
                    }
                }
            }
            // Mode 5 handles Delete transport failures, with the same 401 rule and Single result
            // as mode 1.
            5 -> {
                when (t) {
                    is HttpException -> {
                        sendApiFailureEvent(
                            "/MobileAPI/DeskBookingService.svc/Delete",
                            requestParams.toString(),
                            t.code().toString(),
                            t.message()
                        )
                        if (t.code() == 401) {
                            Single.error<Any>(SessionExpiredException(message = "Not authorised to delete bookings"))
                        } else {
                            Single.error<Any>(t)
                        }
                    }
                    else -> {
                        Single.error<Any>(t as Throwable)
                    }
                }
            }
            // Mode 2 maps a CheckIn response to a Completable instead of throwing. 100 completes,
            // 605 fails with SessionExpiredException, and every other code fails with
            // ServerErrorException. Unlike in mode 4, 500 is not treated as an expired session
            // here.
            2 -> {
                // The cast throws ClassCastException unless the input is a JsonCallResponse, the
                // same type that modes 4 and 28 expect.
                t as JsonCallResponse
                if (t.error.errorCode != 100) {
                    sendApiFailureEvent(
                        "/MobileAPI/DeskBookingService.svc/CheckIn",
                        requestParams.toString(),
                        t.error.errorCode.toString(),
                        t.error.errorDescription.toString()
                    )
                }
                when (t.error.errorCode) {
                    605 -> return@map Completable.error(
                        SessionExpiredException(
                            message = formatError(
                                "Server failed to check in a desk",
                                t.error
                            )
                        )
                    )
                    100 -> return@map Completable.complete()
                    else -> return@map Completable.error(
                        ServerErrorException(
                            message = formatError(
                                "Server failed to check in a desk",
                                t.error
                            )
                        )
                    )
                }
            }
            // Mode 3 handles CheckIn transport failures and returns them as Completable errors
            // rather than Single errors.
            3 -> {
                when (t) {
                    is HttpException -> {
                        sendApiFailureEvent(
                            "/MobileAPI/DeskBookingService.svc/CheckIn",
                            requestParams.toString(),
                            t.code().toString(),
                            t.message()
                        )
                        if (t.code() == 401) {
                            Completable.error(SessionExpiredException(message = "Not authorised to check in a desk"))
                        } else {
                            Completable.error(t)
                        }
                    }
                    else -> {
                        Completable.error(t as Throwable)
                    }
                }
            }
            // Mode 6 maps a CancelNorteVex response. Its messages come from formatServerError, as
            // in the other MobileService branches (modes 18 and 20), while the DeskBookingService
            // branches use formatError.
            6 -> {
                t as JsonDeleteNorteVexResponse
                // CancelNorteVex is a MobileService call, so 0 means success here.
                if (t.error.errorCode != 0) {
                    sendApiFailureEvent(
                        "/MobileAPI/MobileService.svc/team/CancelNorteVex",
                        requestParams.toString(),
                        t.error.errorCode.toString(),
                        t.error.errorDescription.toString()
                    )
                }
                // Both -131 and 202 mean an expired session, so a 202 fails the Completable even
                // though it is not the success code 0.
                when (t.error.errorCode) {
                    -131, 202 -> return@map Completable.error(
                        SessionExpiredException(message = formatServerError("Server failed to delete a team day", t.error))
                    )
                    0 -> return@map Completable.complete()
                    else -> return@map Completable.error(
                        ServerErrorException(message = formatServerError("Server failed to delete a team day", t.error))
                    )
                }
            }
            // Mode 7 handles CancelNorteVex transport failures as Completable errors.
            7 -> {
                when (t) {
                    is HttpException -> {
                        sendApiFailureEvent(
                            "/MobileAPI/MobileService.svc/team/CancelNorteVex",
                            requestParams.toString(),
                            t.code().toString(),
                            t.message()
                        )
                        if (t.code() == 401) {
                            Completable.error(SessionExpiredException(message = "Not authorised to delete a team"))
                        } else {
                            Completable.error(t)
                        }
                    }
                    else -> {
                        Completable.error(t as Throwable)
                    }
                }
            }
            // Mode 9 handles FindColleague transport failures. Mode 11 handles the same endpoint
            // with the same result, apart from reading the message into a local first.
            9 -> {
                when (t) {
                    is HttpException -> {
                        sendApiFailureEvent(
                            "/MobileAPI/DeskBookingService.svc/FindColleague",
                            requestParams.toString(),
                            t.code().toString(),
                            t.message()
                        )
                        if (t.code() == 401) {
                            Single.error<Any>(SessionExpiredException(message = "Not authorised to search for available colleagues"))
                        } else {
                            Single.error<Any>(t)
                        }
                    }
                    else -> {
                        Single.error<Any>(t as Throwable)
                    }
                }
            }
            // Mode 10 maps a FindColleague response to TeamMember values, while mode 8 maps the
            // same response type to Colleague values. Both throw SessionExpiredException on 605
            // and ServerErrorException on every code other than 100.
            10 -> {
                t as JsonFindColleagueResponse
                if (t.error.errorCode != 100) {
                    sendApiFailureEvent(
                        "/MobileAPI/DeskBookingService.svc/FindColleague",
                        requestParams.toString(),
                        t.error.errorCode.toString(),
                        t.error.errorDescription.toString()
                    )
                }
                when (t.error.errorCode) {
                    605 -> {
                        throw SessionExpiredException(message = formatError("Server failed to return available colleagues", t.error))
                    }
                    100 -> {
                        // An empty userDetails list yields an empty list, not an error.
                        return@map t.userDetails.map { userDetails ->
                            val nameTokens = userDetails.fullName.trim().split(" ").toMutableList()
                            // Worked example: fullName "A B C" gives the tokens [A, B, C].
                            // Removing the prefix "A" and trimming leaves "B C", so the TeamMember
                            // below gets firstName "A" and lastName "B C". An empty fullName gives
                            // the token list [""], so both parts become empty strings.
                            val firstName = userDetails.fullName.removePrefix(nameTokens.firstOrNull() ?: "").trim()
                            val lastName = nameTokens.firstOrNull() ?: ""
                            // accessTime is the time of mapping, not a value from the server.
                            // Attendance type, location name and the hide flag get fixed defaults.
                            TeamMember(
                                userId = userDetails.userId,
                                firstName = lastName,
                                lastName = firstName,
                                email = userDetails.email,
                                accessTime = Date(),
                                attendanceType = AttendanceType.None,
                                locationName = "",
                                isHideDeskAndWorkStatus = false
                            )
                        }
                    }
                    else -> {
                        throw ServerErrorException(message = formatError("Server failed to return available colleagues", t.error))
                    }
                }
            }
            // Mode 8 keeps the full name unsplit and also stamps accessTime with the time of
            // mapping.
            8 -> {
                t as JsonFindColleagueResponse
                if (t.error.errorCode != 100) {
                    sendApiFailureEvent(
                        "/MobileAPI/DeskBookingService.svc/FindColleague",
                        requestParams.toString(),
                        t.error.errorCode.toString(),
                        t.error.errorDescription.toString()
                    )
                }
                when (t.error.errorCode) {
                    605 -> {
                        throw SessionExpiredException(message = formatError("Server failed to return available colleagues", t.error))
                    }
                    100 -> {
                        return@map t.userDetails.map { userDetails ->
                            Colleague(
                                id = userDetails.userId,
                                name = userDetails.fullName,
                                email = userDetails.email,
                                accessTime = Date()
                            )
                        }
                    }
                    else -> {
                        throw ServerErrorException(message = formatError("Server failed to return available colleagues", t.error))
                    }
                }
            }
            // Mode 13 maps a UserBookings response. On 100 each booking is converted with
            // toBooking, keeping the response's order. 500 and 605 throw SessionExpiredException,
            // and every other code throws ServerErrorException.
            13 -> {
                t as JsonBookingsResponse
                if (t.error.errorCode != 100) {
                    sendApiFailureEvent(
                        "/MobileAPI/DeskBookingService.svc/UserBookings",
                        requestParams.toString(),
                        t.error.errorCode.toString(),
                        t.error.errorDescription.toString()
                    )
                }
                when (t.error.errorCode) {
                    100 -> {
                        return@map t.bookings
                            .toList()
                            .map {
                                it.toBooking()
                            }
                    }
                    500,
                    605 -> {
                        throw SessionExpiredException(message = formatError("Server failed to return user bookings", t.error))
                    }
                    else -> {
                        throw ServerErrorException(message = formatError("Server failed to return user bookings", t.error))
                    }
                }
            }
            // Mode 14 handles UserBookings transport failures as Single errors.
            14 -> {
                when (t) {
                    is HttpException -> {
                        sendApiFailureEvent(
                            "/MobileAPI/DeskBookingService.svc/UserBookings",
                            requestParams.toString(),
                            t.code().toString(),
                            t.message()
                        )
                        if (t.code() == 401) {
                            Single.error<Any>(SessionExpiredException(message = "Not authorised to get colleague's bookings"))
                        } else {
                            Single.error<Any>(t)
                        }
                    }
                    else -> {
                        Single.error<Any>(t as Throwable)
                    }
                }
            }
            // Mode 11 behaves like mode 9 for FindColleague transport failures.
            11 -> {
                when (t) {
                    is HttpException -> {
                        val message = t.message()
                        sendApiFailureEvent(
                            "/MobileAPI/DeskBookingService.svc/FindColleague",
                            requestParams.toString(),
                            t.code().toString(),
                            message
                        )

                        if (t.code() == 401) {
                            Single.error<Any>(SessionExpiredException(message = "Not authorised to search for available colleagues"))
                        } else {
                            Single.error<Any>(t)
                        }
                    }
                    else -> {
                        Single.error<Any>(t as Throwable)
                    }
                }
            }
            // Modes 12 and 26 are identical: both handle GetAttendanceRecord transport failures as
            // Single errors.
            12 -> {
                when (t) {
                    is HttpException -> {
                        sendApiFailureEvent(
                            "/MobileAPI/DeskBookingService.svc/GetAttendanceRecord",
                            requestParams.toString(),
                            t.code().toString(),
                            t.message()
                        )
                        if (t.code() == 401) {
                            Single.error<Any>(SessionExpiredException(message = "Not authorised to get user attendance records"))
                        } else {
                            Single.error<Any>(t)
                        }
                    }
                    else -> {
                        Single.error<Any>(t as Throwable)
                    }
                }
            }
            // Mode 16 maps a groupSettingsWithRestrictions response to a Maybe. Success gives
            // Maybe.just and failures give Maybe.error, so this branch never returns Maybe.empty.
            16 -> {
                t as JsonGroupRestrictionsResponse
                if (t.error.errorCode != 100) {
                    sendApiFailureEvent(
                        "/MobileAPI/DeskBookingService.svc/groupSettingsWithRestrictions",
                        requestParams.toString(),
                        t.error.errorCode.toString(),
                        t.error.errorDescription.toString()
                    )
                }

                when (t.error.errorCode) {
                    100 -> {
                        // Only unit 1 means weeks; 0, 2 or any other value falls back to days.
                        val periodUnit = when (t.advancePeriodUnit) {
                            1 -> Period.Week
                            else -> Period.Day
                        }

                        // Null slot limits become 0, and the remaining fields are passed on as
                        // received.
                        Maybe.just(
                            GroupSettingsWithRestrictions(
                                periodType = periodUnit,
                                periodValue = t.advancePeriodValue,
                                canBookMultipleDesks = t.canBookMultipleDesks,
                                includeWeekEnds = t.includeWeekend,
                                hasRolloverWeekStarted = t.hasRollOverWeekStarted,
                                maxSelectableWeeks = t.maximumSelectableWeeks,
                                maxSlotsPerWeek = t.slotsPerWeek ?: 0,
                                maxSlotsPerMonth = t.slotsPerMonth ?: 0
                            )
                        )
                    }
                    // Code 601 is split by its description, and the match is case-sensitive on
                    // "session" or "expired". So "Session expired" counts as expired through its
                    // second word, while "Session invalid" becomes ServerErrorException. A null
                    // description fails both checks.
                    601 -> {
                        val isSessionExpired =
                            t.error.errorDescription?.contains("session") == true || t.error.errorDescription?.contains(
                                "expired"
                            ) == true
                        Maybe.error<Any>(
                            if (isSessionExpired) SessionExpiredException(
                                message = formatError(
                                    message = "Server failed to return group settings with restrictions",
                                    jsonError = t.error
                                )
                            ) else ServerErrorException(
                                message = formatError(
                                    message = "Server failed to return group settings with restrictions",
                                    jsonError = t.error
                                )
                            )
                        )
                    }
                    else -> {
                        Maybe.error<Any>(
                            ServerErrorException(
                                message = formatError(
                                    message = "Server failed to return group settings with restrictions",
                                    jsonError = t.error
                                )
                            )
                        )
                    }
                }
            }
            // Mode 15 handles floor plan download failures. A 401 fails the Maybe with
            // SessionExpiredException, while every other HTTP status becomes Maybe.empty, so the
            // subscriber sees completion without a value rather than an error. Throwables that are
            // not HttpException still fail the Maybe.
            15 -> {
                when (t) {
                    is HttpException -> {
                        sendApiFailureEvent(
                            "/MobileAPI/DeskBookingService.svc/floors/Floorplan",
                            requestParams.toString(),
                            t.code().toString(),
                            t.message()
                        )
                        if (t.code() == 401) {
                            Maybe.error<Any>(SessionExpiredException(message = "Not authorised to download floor plan"))
                        } else {
                            Maybe.empty<Any>()
                        }
                    }
                    else -> {
                        Maybe.error<Any>(t as Throwable)
                    }
                }
            }
            // In mode 17 a SocketException becomes Maybe.empty, so a dropped connection completes
            // without an error, while other throwables fail. The event text comes from the
            // Throwable message property through toString, so a null message is sent as the text
            // "null".
            17 -> {
                when (t) {
                    is HttpException -> {
                        sendApiFailureEvent(
                            "/MobileAPI/DeskBookingService.svc/groupSettingsWithRestrictions",
                            requestParams.toString(),
                            t.code().toString(),
                            t.message.toString()
                        )
                        if (t.code() == 401) {
                            Maybe.error<Any>(SessionExpiredException(message = "Not authorised to release a desk"))
                        } else {
                            Maybe.error<Any>(t)
                        }
                    }
                    is SocketException -> Maybe.empty<Any>()
                    else -> {
                        Maybe.error<Any>(t as Throwable)
                    }
                }
            }
            // Mode 18 maps a GetMyTeams response with MobileService codes: 0 is success, and every
            // non-zero code, including 408 and 409, sends a failure event.
            18 -> {
                t as JsonGetMyTeamsResponse
                if (t.error.errorCode != 0) {
                    sendApiFailureEvent(
                        "/MobileAPI/MobileService.svc/team/GetMyTeams",
                        requestParams.toString(),
                        t.error.errorCode.toString(),
                        t.error.errorDescription.toString()
                    )
                }
                when (t.error.errorCode) {
                    0 -> {
                        return@map if (t.teamsList.isEmpty()) {
                            emptyList<TeamRecords>()
                        } else {
                            // Each team keeps its id, default flag and name. A member's
                            // attendanceType is converted to Int and passed to
                            // AttendanceType.toAttendanceType, and a null at either step gives
                            // None. A null location becomes "", and a null hide flag becomes
                            // false.
                            t.teamsList.map { teams ->
                                TeamRecords(
                                    teamMembers = teams.teamMembers.map { member ->
                                        TeamMember(
                                            userId = member.userId,
                                            firstName = member.firstName,
                                            lastName = member.lastName,
                                            email = member.email,
                                            attendanceType = member.attendanceType?.toInt()
                                                ?.let { AttendanceType.toAttendanceType(it) }
                                                ?: AttendanceType.None,
                                            locationName = member.locationName ?: "",
                                            isHideDeskAndWorkStatus = member.isHideDeskAndWorkStatus == true
                                        )
                                    },
                                    teamId = teams.teamId,
                                    isDefaultTeam = teams.isDefaultTeam,
                                    teamName = teams.teamName
                                )
                            }
                        }
                    }
                    -131 -> throw SessionExpiredException(message = formatServerError("Server failed to return user teams", t.error))
                    // For 408 and 409 the caller gets an empty team list instead of an error,
                    // though the failure event above has already been sent.
                    408, 409 -> {
                        return@map emptyList<TeamRecords>()
                    }
                    else -> throw ServerErrorException(message = formatServerError("Server failed to return user teams", t.error))

                }
            }
            // Mode 19 handles GetMyTeams transport failures.
            19 -> {
                when (t) {
                    is HttpException -> {
                        sendApiFailureEvent(
                            "/MobileAPI/MobileService.svc/team/GetMyTeams",
                            requestParams.toString(),
                            t.code().toString(),
                            t.message()
                        )
                        if (t.code() == 401) {
                            Single.error<Any>(SessionExpiredException(message = "Not authorised to return teams data"))
                        } else {
                            Single.error<Any>(t)
                        }
                    }
                    else -> {
                        Single.error<Any>(t as Throwable)
                    }
                }
            }
            // Mode 20 maps a GetReservedDeskStatus response. 202 and -131 throw
            // SessionExpiredException, 0 and 204 build the result, and every other code throws
            // ServerErrorException.
            20 -> {
                t as JsonReservedDeskStatusResponse
                if (t.error.errorCode != 0) {
                    sendApiFailureEvent(
                        "/MobileAPI/MobileService.svc/team/GetReservedDeskStatus",
                        requestParams.toString(),
                        t.error.errorCode.toString(),
                        t.error.errorDescription.toString()
                    )
                }
                when (t.error.errorCode) {
                    202,
                    -131 -> throw SessionExpiredException(message = formatServerError("Server failed to return reserved desk data", t.error))
                    // Desk status is used as an index into NorteVexDeskStatus.getStatusValues().
                    // With a list of four values, status 2 picks the third entry and status 4 or
                    // higher gives None. A null desk name becomes an empty string.
                    0,
                    204 -> {
                        // A 204 is mapped like a success. A null result yields the shared empty
                        // reserved-desks value rather than an error, so callers always get a
                        // NorteVexReservedDesks.
                        return@map t.result?.let { result ->
                            NorteVexReservedDesks(
                                norteVexId = result.norteVexId,
                                locationId = result.locationId,
                                floorNum = result.floorNum,
                                groupId = result.groupId,
                                reservedDeskList = result.deskList.map { desk ->
                                    NorteVexDesk(
                                        deskId = desk.deskId,
                                        // Statuses beyond the known values fall back to None
                                        deskStatus = NorteVexDeskStatus.getStatusValues().let { values ->
                                            if (desk.deskStatus >= values.size) NorteVexDeskStatus.None
                                            else values[desk.deskStatus]
                                        },
                                        deskName = desk.deskName ?: "",
                                        userId = desk.userId,
                                        firstName = desk.firstName,
                                        lastName = desk.lastName
                                    )
                                }
                            )
                        } ?: SampleData.emptyNorteVexReservedDesks
                    }
                    else ->  throw ServerErrorException(message = formatServerError("Server failed to return reserved desk data", t.error))
                }
            }
            // Mode 21 handles GetReservedDeskStatus transport failures.
            21 -> {
                when (t) {
                    is HttpException -> {
                        sendApiFailureEvent(
                            "/MobileAPI/MobileService.svc/team/GetReservedDeskStatus",
                            requestParams.toString(),
                            t.code().toString(),
                            t.message()
                        )
                        if (t.code() == 401) {
                            Single.error<Any>(SessionExpiredException(message = "Not authorised to return reserved desk data"))
                        } else {
                            Single.error<Any>(t)
                        }
                    }
                    else -> {
                        Single.error<Any>(t as Throwable)
                    }
                }
            }
            // Mode 22 maps a SelfCertificationStatus response.
            22 -> {
                t as JsonSelfCertificationStatusResponse
                if (t.error.errorCode != 100) {
                    sendApiFailureEvent(
                        "/MobileAPI/DeskBookingService.svc/SelfCertificationStatus",
                        requestParams.toString(),
                        t.error.errorCode.toString(),
                        t.error.errorDescription.toString()
                    )
                }
                when (t.error.errorCode) {
                    100 -> {
                        // Only status 1 counts as certified; any other value, including null,
                        // means not certified.
                        val status = if (t.status == 1) SelfCertificationStatus.Certified else SelfCertificationStatus.NotCertified
                        // A missing date falls back to the current time at mapping instead of
                        // failing.
                        val date = if (t.selfCertificationDate != null) {

                            val timeZone = TimeZone.getDefault()
                            // The pattern reads day/month/year and 24-hour time in the device's
                            // default time zone. A new formatter is built on each call, so no
                            // formatter instance is shared between calls.
                            val dateFormatter = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH).apply {
                                this.timeZone = timeZone
                            }

                            // The regex strips a trailing space plus AM or PM before parsing,
                            // because the pattern has no am/pm field. The hour is then read
                            // exactly as written.
                            val newDate = t.selfCertificationDate?.replace(" [AP]M$".toRegex(), "")

                            // SimpleDateFormat.parse throws ParseException itself when the text
                            // does not begin with a matching date, so the elvis branch applies
                            // only if it returns null. Text after the matched part is ignored by
                            // parse.
                            dateFormatter.parse(newDate)
                                ?: throw ParseException(
                                    "Failed to convert to date from string: $newDate",
                                    0
                                )
                        } else {
                            Date()
                        }

                        SelfCertificationStatusData(status, date)
                    }
                    // 605, 500 and 202 all mean an expired session for this endpoint, and every
                    // other code throws ServerErrorException.
                    605, 500, 202 -> {
                        throw SessionExpiredException(message = formatError("No WFH status found for selected search criteria", t.error))
                    }
                    else -> throw ServerErrorException(
                        message = formatError(
                            "No self certification content found for" +
                                    " specified location", t.error
                        )
                    )
                }
            }
            // Mode 23 handles SelfCertificationStatus transport failures.
            23 -> {
                when (t) {
                    is HttpException -> {
                        sendApiFailureEvent(
                            "/MobileAPI/DeskBookingService.svc/SelfCertificationStatus",
                            requestParams.toString(),
                            t.code().toString(),
                            t.message()
                        )
                        if (t.code() == 401) {
                            Single.error<Any>(SessionExpiredException(message = "Not authorised to get self certification content for specified location"))
                        } else {
                            Single.error<Any>(t)
                        }
                    }
                    else -> {
                        Single.error<Any>(t as Throwable)
                    }
                }
            }
            // Mode 24 handles GetUnavailableDesks transport failures as Single errors.
            24 -> {
                when (t) {
                    is HttpException -> {
                        sendApiFailureEvent(
                            "/MobileAPI/DeskBookingService.svc/GetUnavailableDesks",
                            requestParams.toString(),
                            t.code().toString(),
                            t.message()
                        )
                        if (t.code() == 401) {
                            Single.error<Any>(SessionExpiredException(message = "Not authorised to return teams data"))
                        } else {
                            Single.error<Any>(t)
                        }
                    }
                    else -> {
                        Single.error<Any>(t as Throwable)
                    }
                }
            }
            // Mode 26 repeats mode 12 for GetAttendanceRecord transport failures.
            26 -> {
                when (t) {
                    is HttpException -> {
                        sendApiFailureEvent(
                            "/MobileAPI/DeskBookingService.svc/GetAttendanceRecord",
                            requestParams.toString(),
                            t.code().toString(),
                            t.message()
                        )
                        if (t.code() == 401) {
                            Single.error<Any>(SessionExpiredException(message = "Not authorised to get user attendance records"))
                        } else {
                            Single.error<Any>(t)
                        }
                    }
                    else -> {
                        Single.error<Any>(t as Throwable)
                    }
                }
            }
            // Mode 25 maps a GetAttendanceRecord response. Success and several error codes still
            // produce data through toOfficeAttendances, and a null team count is passed as 0.
            25 -> {
                t as JsonUserAttendanceRecordResponse
                if (t.error.errorCode != 100) {
                    sendApiFailureEvent(
                        "/MobileAPI/DeskBookingService.svc/GetAttendanceRecord",
                        requestParams.toString(),
                        t.error.errorCode.toString(),
                        t.error.errorDescription.toString()
                    )
                }
                when (t.error.errorCode) {
                    100 -> {
                        toOfficeAttendances(t.myTeamCount ?: 0, t.userOfficeRecordsList)
                    }
                    500, 605 -> {
                        throw SessionExpiredException(message = formatError("No WFH status found for selected search criteria", t.error))
                    }
                    // 405 keeps the team count but passes an empty record list, so the caller gets
                    // attendance data instead of an error.
                    405 -> {
                        toOfficeAttendances(t.myTeamCount ?: 0, emptyList<JsonUserOfficeRecords>())
                    }
                    // For 610 the description must equal the whole sentence exactly, including
                    // case and punctuation, to throw SessionExpiredException. Any other 610
                    // description maps the records as on success.
                    610 -> {
                        if (t.error.errorDescription ==  "Your session has been expired. Please log in again.") {
                            // This sends a second failure event for the same response; the first
                            // was sent above because 610 is not 100.
                            sendApiFailureEvent(
                                "/MobileAPI/DeskBookingService.svc/GetAttendanceRecord",
                                requestParams.toString(),
                                t.error.errorCode.toString(),
                                t.error.errorDescription.toString()
                            )
                            throw SessionExpiredException(message = formatError("No WFH status found for selected search criteria", t.error))
                        }
                        toOfficeAttendances(t.myTeamCount ?: 0, t.userOfficeRecordsList)
                    }
                    else -> throw ServerErrorException(message = formatError("No WFH status found for selected search criteria", t.error))

                }
            }
            // Mode 0 handles BlindBookDesK transport failures, with the same 401 message as mode
            // 1.
            0 -> {
                when (t) {
                    is HttpException -> {
                        sendApiFailureEvent(
                            "/MobileAPI/DeskBookingService.svc/BlindBookDesK",
                            requestParams.toString(),
                            t.code().toString(),
                            t.message()
                        )
                        if (t.code() == 401) {
                            Single.error<Any>(SessionExpiredException(message = "Not authorised to book a desk"))
                        } else {
                            Single.error<Any>(t)
                        }
                    }
                    else -> {
                        Single.error<Any>(t as Throwable)
                    }
                }
            }
            // Mode 27 handles MyBookings/ListV2 transport failures.
            27 -> {
                when (t) {
                    is HttpException -> {
                        sendApiFailureEvent(
                            "/MobileAPI/MobileService.svc/MyBookings/ListV2",
                            requestParams.toString(),
                            t.code().toString(),
                            t.message()
                        )
                        if (t.code() == 401) {
                            Single.error<Any>(SessionExpiredException(message = "Not authorised to get bookings"))
                        } else {
                            Single.error<Any>(t)
                        }
                    }
                    else -> {
                        Single.error<Any>(t as Throwable)
                    }
                }
            }
            // Mode 28 maps a Release response to a Completable. 100 completes, 605 fails as an
            // expired session, and every other code fails with ServerErrorException.
            28 -> {
                t as JsonCallResponse
                if (t.error.errorCode != 100) {
                    sendApiFailureEvent(
                        "/MobileAPI/DeskBookingService.svc/Release",
                        requestParams.toString(),
                        t.error.errorCode.toString(),
                        t.error.errorDescription.toString()
                    )
                }
                when (t.error.errorCode) {
                    605 -> Completable.error(
                        SessionExpiredException(message = formatError("Server failed to release a desk", t.error))
                    )
                    100 -> Completable.complete()
                    else -> Completable.error(
                        ServerErrorException(message = formatError("Server failed to release a desk", t.error))
                    )
                }
            }
            else -> {
                // This fallback serves every mode number not listed above, so an unexpected mode
                // acts as the Release failure handler and needs a Throwable input.
                when (t) {
                    is HttpException -> {
                        sendApiFailureEvent(
                            "/MobileAPI/DeskBookingService.svc/Release",
                            requestParams.toString(),
                            t.code().toString(),
                            t.message()
                        )
                        if (t.code() == 401) {
                            Completable.error(SessionExpiredException(message = "Not authorised to release a desk"))
                        } else {
                            Completable.error(t)
                        }
                    }
                    else -> {
                        Completable.error(t as Throwable)
                    }
                }
            }
        }
    }
}
