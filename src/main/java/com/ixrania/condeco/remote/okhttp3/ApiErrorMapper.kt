/*
 * Turns the results and failures of several remote calls into domain results, domain exceptions or
 * Rx error sources, chosen by the integer kind given at construction. Each instance is an RxJava
 * Function whose apply hands every input to one private dispatcher that switches on kind. Response
 * kinds 0, 2, 6 and 11 read an error code from a parsed response, report any non-success code
 * through sendApiFailureEvent, and then return a value or throw. Kinds 4 and 9 also read a
 * response code, but through mapCompletableResponse, which returns an error Completable instead of
 * throwing. Throwable kinds go to mapSingleError or mapCompletableError, which report HTTP
 * failures and turn status 401 into SessionExpiredException. requestParams is only read, as text
 * passed into each failure report.
 */
package com.ixrania.condeco.remote.okhttp3

import analytics.sendApiFailureEvent
import com.ixrania.condeco.domain.BookingAlreadyExistsException
import com.ixrania.condeco.domain.DeskAlreadyBookedException
import com.ixrania.condeco.domain.InvalidParamException
import com.ixrania.condeco.domain.MaxWeekSelectableExceededException
import com.ixrania.condeco.domain.NoMoreAllowanceForMonthException
import com.ixrania.condeco.domain.NoMoreAllowanceForWeekException
import com.ixrania.condeco.domain.PermissionNotAllowedForNorteVexBookingException
import com.ixrania.condeco.domain.ResourceNotAvailableException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SessionExpiredException
import com.ixrania.condeco.domain.NorteVexExist
import com.ixrania.condeco.domain.TeamMemberIdException
import com.ixrania.condeco.domain.TeamMemberLimitExceedsException
import com.ixrania.condeco.domain.UserNotAuthorisedException
import com.ixrania.condeco.domain.WorkRemotelyBookedException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import retrofit2.HttpException

/**
 * The kind fixes both how apply casts its input and which endpoint path each failure report names.
 * An instance built with a kind whose branch cast does not match the input fails with
 * ClassCastException. requestParams is turned into text with toString only when a report is sent.
 */
class ApiErrorMapper<T : Any, R : Any>(val requestParams: Map<String, *>, val kind: Int) : Function<T, R> {

    /** The result is what the kind's branch gives; the caller's stream names its type. */
    @Suppress("UNCHECKED_CAST")
    override fun apply(o: T): R = map(o) as R

    /**
     * Returns Any because the branches give different shapes: an id field or 0, a Completable, or
     * a SingleSource or CompletableSource from the error helpers. apply casts this back to R
     * unchecked, and generics are erased, so a type mismatch only shows up where the caller uses
     * the value.
     */
    private fun map(o: Any): Any {
        // Created on each call and returned as the success value by kinds 2 and 11.
        val EMPTY_COMPLETABLE = Completable.complete()

        // Kinds 1, 3, 7 and 8 go to mapSingleError, and kinds 5 and 10 go to mapCompletableError.
        // Any kind not listed here, below 0 or above 11, also goes to mapCompletableError. Kinds 4
        // and 9 go to mapCompletableResponse, and the remaining branches decode a response in
        // place.
        return when (kind) {
            0 -> {
                val response = o as JsonReserveNorteVexDeskBookingResponse
                // Reporting happens before the when below, so each non-zero code is reported
                // before its branch throws; every non-zero case in that when throws.
                if (response.error.errorCode != 0) {
                    sendApiFailureEvent(
                        "/MobileAPI/MobileService.svc/team/BookReservedNorteVexDesk",
                        requestParams.toString(), response.error.errorCode.toString(), response.error.errorDescription.toString()
                    )
                }
                when (response.error.errorCode) {
                    // Code 0 alone does not mean success: with success false the branch yields 0
                    // instead of response.bookingId, and no report is sent because the code was 0.
                    0 -> if (response.success) response.bookingId else 0
                    411 -> {
                        val err = formatServerError("Resource is not available", response.error)
                        throw ResourceNotAvailableException(err)
                    }
                    412 -> {
                        val err =
                            formatServerError("You do not have permission to book this desk", response.error)
                        throw PermissionNotAllowedForNorteVexBookingException(err)
                    }
                    // Two codes share one exception; for example both 616 and 413 end as
                    // WorkRemotelyBookedException with the same fallback message.
                    413, 616 -> {
                        val err = formatServerError(
                            "Desk cannot be booked as you are set to \u201cwork remotely\u201d by an administrator for selective dates.",
                            response.error
                        )
                        throw WorkRemotelyBookedException(err)
                    }
                    // Codes 417 and 416 skip formatServerError and use the server's own
                    // description, or an empty message when that description is null.
                    417 -> {
                        val err = response.error.errorDescription ?: ""
                        throw NoMoreAllowanceForWeekException(err)
                    }
                    416 -> {
                        val err = response.error.errorDescription ?: ""
                        throw NoMoreAllowanceForMonthException(err)
                    }
                    // Codes 415, 420 and 614 throw without any message taken from the response.
                    415 -> throw MaxWeekSelectableExceededException()
                    615 -> {
                        val err = formatServerError("Requested desk has already been booked.", response.error)
                        throw  DeskAlreadyBookedException(err)
                    }
                    420, 614 -> throw BookingAlreadyExistsException()
                    202 -> {
                        val err = formatServerError("User not authorized to book a desk", response.error)
                        throw  UserNotAuthorisedException(err)
                    }
                    // Code 605 ends as SessionExpiredException although its fallback text matches
                    // the generic failure below, so only the exception type tells the two apart.
                    605 -> {
                        val err = formatServerError("Server failed to book a desk", response.error)
                        throw  SessionExpiredException(err)
                    }
                    else -> {
                        val err = formatServerError("Server failed to book a desk", response.error)
                        throw  ServerErrorException(err)
                    }
                }
            }

            // Kind 1 receives a Throwable rather than a response; any other input fails the cast.
            1 -> mapSingleError(o as Throwable)

            2 -> {
                val response = o as JsonCallResponse
                // This endpoint's success code is 100, not 0. A response with code 0 is therefore
                // reported and falls through to ServerErrorException.
                if (response.error.errorCode != 100) {
                    sendApiFailureEvent(
                        "/MobileAPI/MobileService.svc/User/SaveDefaultSettingsV2",
                        requestParams.toString(), response.error.errorCode.toString(), response.error.errorDescription.toString()
                    )
                }
                // The explicit return makes the Completable the result of map. Failures throw
                // before returning and build their text with formatError, where kinds 0, 6 and 11
                // use formatServerError.
                return when (response.error.errorCode) {
                    100 -> EMPTY_COMPLETABLE
                    601 -> {
                        val err = formatError("Server failed to update settings", response.error)
                        throw  SessionExpiredException(err)
                    }
                    202 -> {
                        val err = formatError("Not authorised to update default settings", response.error)
                        throw  UserNotAuthorisedException(err)
                    }
                    else -> {
                        val err = formatError("Server failed to update settings", response.error)
                        throw  ServerErrorException(err)
                    }
                }
            }

            3 -> mapSingleError(o as Throwable)

            // Kinds 4 and 9 share mapCompletableResponse. It picks the SelfCertifyUser handling
            // for 4 and the UpdateAttendanceRecord handling for every other kind, 9 included.
            4 -> mapCompletableResponse(o as JsonCallResponse)

            5 -> mapCompletableError(o as Throwable)

            6 -> {
                val response = o as JsonCreateNorteVexResponse
                // Every non-zero code is reported first. On code 0 the new norteVexId is returned
                // directly, which ends map.
                if (response.error.errorCode != 0) {
                    sendApiFailureEvent(
                        "/MobileAPI/MobileService.svc/team/CreateMyNorteVex",
                        requestParams.toString(), response.error.errorCode.toString(), response.error.errorDescription.toString()
                    )
                }
                when (response.error.errorCode) {
                    0 -> return response.norteVexId
                    -131 -> {
                        val err = formatServerError("Server failed to send invite", response.error)
                        throw SessionExpiredException(err)
                    }
                    // Like -131 above, 202 maps to SessionExpiredException with the same message.
                    // Codes 606 and 602 both give InvalidParamException with different text.
                    202 -> {
                        val err = formatServerError("Server failed to send invite", response.error)
                        throw SessionExpiredException(err)
                    }
                    606 -> {
                        val err = formatServerError("invalid format for parameter exception", response.error)
                        throw InvalidParamException(err)
                    }
                    602 -> {
                        val err = formatServerError("Invalid parameter", response.error)
                        throw InvalidParamException(err)
                    }
                    // Code 410 is the only one in this branch with its own exception type,
                    // NorteVexExist.
                    410 -> {
                        val err = formatServerError("Team day already exists for the day", response.error)
                        throw NorteVexExist(err)
                    }
                    else -> {
                        val err = formatServerError("Server failed to send invite to team attendee", response.error)
                        throw  ServerErrorException(err)
                    }
                }
            }

            // Kinds 7 and 8 both go to mapSingleError. There, 7 reports against CreateMyNorteVex,
            // while 8 falls to the else branch and reports against NorteVexAcceptDecline.
            7 -> mapSingleError(o as Throwable)

            8 -> mapSingleError(o as Throwable)

            // Kind 9 reaches the else branch of mapCompletableResponse.
            9 -> mapCompletableResponse(o as JsonCallResponse)

            // Kind 10 reaches the branch of mapCompletableError that uses the same
            // UpdateAttendanceRecord path as kind 9.
            10 -> mapCompletableError(o as Throwable)

            11 -> {
                val response = o as JsonTeamOperationResponse
                // As with kinds 0 and 6, success is code 0, and every other code is reported
                // before it throws.
                if (response.error.errorCode != 0) {
                    sendApiFailureEvent(
                        "/MobileAPI/MobileService.svc/team/TeamMemberOperation",
                        requestParams.toString(), response.error.errorCode.toString(), response.error.errorDescription.toString()
                    )
                }
                // On success the shared empty Completable is returned. Codes -131 and 202 both
                // give SessionExpiredException. Codes that are not listed give
                // ServerErrorException with the same text as -131.
                when (response.error.errorCode) {
                    0 -> return EMPTY_COMPLETABLE
                    -131 -> {
                        val err = formatServerError("Server failed to add or delete team member", response.error)
                        throw SessionExpiredException(err)
                    }
                    202 -> {
                        val err =
                            formatServerError("Server failed to add or delete team member", response.error)
                        throw SessionExpiredException(err)
                    }
                    603 -> {
                        val err =
                            formatServerError("Server failed to add or delete user teams", response.error)
                        throw InvalidParamException(err)
                    }
                    409 -> {
                        val err = formatServerError("Team member limit exceeded.", response.error)
                        throw TeamMemberLimitExceedsException(err)
                    }
                    407 -> {
                        val err = formatServerError("Member already part of team.", response.error)
                        throw TeamMemberIdException(err)
                    }
                    else -> {
                        val err = formatServerError("Server failed to add or delete team member", response.error)
                        throw  ServerErrorException(err)
                    }
                }
            }

            else -> mapCompletableError(o as Throwable)
        }
    }

    /**
     * Wraps the error in Single.error rather than throwing it. Only HttpException failures are
     * reported, and only status 401 is swapped for SessionExpiredException. For example, a 500
     * HttpException for kind 1 is reported with 500 as both code and description, then re-emitted
     * unchanged. An IOException is re-emitted without any report.
     */
    fun mapSingleError(error: Throwable): SingleSource<Any> {
        // Kinds 3, 7 and 1 each have their own endpoint path and 401 message. Any other kind uses
        // the NorteVexAcceptDecline path; when called from map, that is kind 8.
        return when (kind) {
            3 -> {
                if (error is HttpException) {
                    sendApiFailureEvent(
                        "/MobileAPI/MobileService.svc/User/SaveDefaultSettingsV2", requestParams.toString(), (error as HttpException).code().toString(),
                        (error as HttpException).code().toString()
                    )
                    // The status code alone decides the swap. The original HttpException is
                    // replaced by a SessionExpiredException that carries only a fixed message.
                    if ((error as HttpException).code() == 401) {
                        Single.error(SessionExpiredException("Not authorised to update default settings"))
                    } else {
                        Single.error(error)
                    }
                } else {
                    Single.error(error)
                }
            }

            7 -> {
                if (error is HttpException) {
                    sendApiFailureEvent(
                        "/MobileAPI/MobileService.svc/team/CreateMyNorteVex",
                        requestParams.toString(), (error as HttpException).code().toString(), (error as HttpException).code().toString()
                    )
                    if ((error as HttpException).code() == 401) {
                        Single.error(SessionExpiredException("Not authorised to return data"))
                    } else {
                        Single.error(error)
                    }
                } else {
                    Single.error(error)
                }
            }

            1 -> {
                if (error is HttpException) {
                    sendApiFailureEvent(
                        "/MobileAPI/MobileService.svc/team/BookReservedNorteVexDesk",
                        requestParams.toString(), (error as HttpException).code().toString(), (error as HttpException).code().toString()
                    )
                    if ((error as HttpException).code() == 401) {
                        Single.error(SessionExpiredException("Not authorised to book a desk"))
                    } else {
                        Single.error(error)
                    }
                } else {
                    Single.error(error)
                }
            }

            else -> {
                // This branch reports the same way as the three above; only the path and the 401
                // message differ.
                if (error is HttpException) {
                    sendApiFailureEvent(
                        "/MobileAPI/MobileService.svc/team/NorteVexAcceptDecline",
                        requestParams.toString(), (error as HttpException).code().toString(), (error as HttpException).code().toString()
                    )
                    if ((error as HttpException).code() == 401) {
                        Single.error(SessionExpiredException("Not authorised to return data"))
                    } else {
                        Single.error(error)
                    }
                } else {
                    Single.error(error)
                }
            }
        }
    }

    /**
     * Follows the same pattern as mapSingleError but uses Completable.error. HTTP failures are
     * reported and 401 becomes SessionExpiredException, while anything else passes through
     * unchanged.
     */
    fun mapCompletableError(error: Throwable): CompletableSource {
        return when (kind) {
            // Kind 5 reports against SelfCertifyUser and kind 10 against UpdateAttendanceRecord.
            // The else branch reports against TeamMemberOperation and serves every other kind that
            // map routes here, below 0 or above 11.
            5 -> {
                if (error is HttpException) {
                    sendApiFailureEvent(
                        "/MobileAPI/DeskBookingService.svc/SelfCertifyUser",
                        requestParams.toString(), (error as HttpException).code().toString(), (error as HttpException).code().toString()
                    )
                    if ((error as HttpException).code() == 401) {
                        Completable.error(SessionExpiredException("Not authorised to self certify"))
                    } else {
                        Completable.error(error)
                    }
                } else {
                    Completable.error(error)
                }
            }

            10 -> {
                if (error is HttpException) {
                    sendApiFailureEvent(
                        "/MobileAPI/DeskBookingService.svc/UpdateAttendanceRecord",
                        requestParams.toString(), (error as HttpException).code().toString(), (error as HttpException).code().toString()
                    )
                    if ((error as HttpException).code() == 401) {
                        Completable.error(SessionExpiredException("Not authorised to update record"))
                    } else {
                        Completable.error(error)
                    }
                } else {
                    Completable.error(error)
                }
            }

            else -> {
                if (error is HttpException) {
                    sendApiFailureEvent(
                        "/MobileAPI/MobileService.svc/team/TeamMemberOperation",
                        requestParams.toString(), (error as HttpException).code().toString(), (error as HttpException).code().toString()
                    )
                    if ((error as HttpException).code() == 401) {
                        Completable.error(SessionExpiredException("Not authorised to return teams data"))
                    } else {
                        Completable.error(error)
                    }
                } else {
                    Completable.error(error)
                }
            }
        }
    }

    /**
     * Turns a parsed call response into a Completable without throwing. Code 100 gives a completed
     * Completable. Every other code is reported and returned as Completable.error, so the failure
     * reaches the caller only when the result is subscribed to.
     */
    fun mapCompletableResponse(response: JsonCallResponse): Completable {
        // Built fresh on each call and returned for code 100 in both branches.
        val EMPTY_COMPLETABLE = Completable.complete()

        return when (kind) {
            4 -> {
                if (response.error.errorCode != 100) {
                    sendApiFailureEvent(
                        "/MobileAPI/DeskBookingService.svc/SelfCertifyUser",
                        requestParams.toString(), response.error.errorCode.toString(), response.error.errorDescription.toString()
                    )
                }
                return when (response.error.errorCode) {
                    100 -> EMPTY_COMPLETABLE
                    // For self-certification, codes 500 and 605 become SessionExpiredException.
                    // For example, code 500 is reported and then comes back as an error
                    // Completable carrying the formatError message.
                    500, 605 -> {
                        val err = formatError("Server failed to self certify", response.error)
                        Completable.error(SessionExpiredException(err))
                    }
                    else -> {
                        val err = formatError("Server failed to self certify", response.error)
                        Completable.error(ServerErrorException(err))
                    }
                }
            }

            else -> {
                // Every kind other than 4 lands here; when called from map, that is kind 9.
                if (response.error.errorCode != 100) {
                    sendApiFailureEvent(
                        "/MobileAPI/DeskBookingService.svc/UpdateAttendanceRecord",
                        requestParams.toString(), response.error.errorCode.toString(), response.error.errorDescription.toString()
                    )
                }
                return when (response.error.errorCode) {
                    100 -> EMPTY_COMPLETABLE
                    // For attendance updates the session codes are 605 and 610 instead, so a 500
                    // here falls through to ServerErrorException.
                    605, 610 -> {
                        val err = formatError("Server failed to update record", response.error)
                        Completable.error(SessionExpiredException(err))
                    }
                    else -> {
                        val err = formatError("Server failed to update record", response.error)
                        Completable.error(ServerErrorException(err))
                    }
                }
            }
        }
    }
}
