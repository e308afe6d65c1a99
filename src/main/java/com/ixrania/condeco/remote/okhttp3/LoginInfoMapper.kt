/*
 * Validates a combined desk-and-room login reply, reports each failure to analytics and, on
 * success, stores the user's identity, logs the kind of login and packs the mapped results into an
 * eleven-field tuple. Checks run in a fixed order: desk error code, room success flag and booking
 * permission, then, inside the try, the identity setters, the login event, the profile match and
 * the mappings. Any failure inside the try is reported again and rethrown as
 * InvalidServerResponseException, except a profile mismatch, which keeps its own type. The
 * constructor flags choose the login event text and whether the server username must match the
 * reply.
 */
package com.ixrania.condeco.remote.okhttp3

import analytics.sendApiFailureEvent
import analytics.sendLoginEvent
import analytics.setGuid
import analytics.setJwtUserName
import analytics.setUName
import analytics.setUser
import app.model.PendosInfo
import com.ixrania.condeco.domain.BookingDisabledException
import com.ixrania.condeco.domain.InvalidServerResponseException
import com.ixrania.condeco.domain.Model
import com.ixrania.condeco.domain.ProfileMismatchException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SessionExpiredException
import io.reactivex.rxjava3.functions.Function

internal class LoginInfoMapper(
    val params: Map<*, *>,
    private val serverUrl: String,
    private val isRenewal: Boolean,
    private val isNextRefresh: Boolean,
    private val converter: CondecoRemoteDataSource,
    private val checkProfile: Boolean,
    private val formsCredentials: Model.FormsCredentials?
) : Function<Any, Any> {
    override fun apply(response: Any): Any {
        // The input must be a Pair of the reply and the login parameters; this cast and the error
        // checks below sit outside the try, so their exceptions are not wrapped as
        // InvalidServerResponseException.
        val (result, loginParams) = response as Pair<JsonLoginInfoV2Response, Map<String, String>>
        // Desk error code 605 maps to SessionExpiredException and any code other than 100 to
        // ServerErrorException, so 100 is the only code that lets the reply through.
        if (result.deskResults.error.errorCode == 605) {
            sendApiFailureEvent(
                "/MobileAPI/MobileService.svc/User/LoginInformationsV2",
                params.toString(),
                result.deskResults.error.errorCode.toString(),
                result.deskResults.error.errorDescription.toString()
            )
            throw SessionExpiredException(formatError("Server failed to log user in", result.deskResults.error))
        } else if (result.deskResults.error.errorCode != 100) {
            sendApiFailureEvent(
                "/MobileAPI/MobileService.svc/User/LoginInformationsV2",
                params.toString(),
                result.deskResults.error.errorCode.toString(),
                result.deskResults.error.errorDescription.toString()
            )
            throw ServerErrorException(formatError("Server failed to log user in", result.deskResults.error))
        } else if (!result.roomResults.success) {
            sendApiFailureEvent(
                "/MobileAPI/MobileService.svc/User/LoginInformationsV2",
                params.toString(),
                result.roomResults.error.errorCode.toString(),
                result.roomResults.error.errorDescription.toString()
            )
            throw ServerErrorException(result.roomResults.error.errorDescription ?: "")
        } else if (!result.deskResults.systemSettings.deskBookingAllowed &&
            result.roomResults.systemSettings?.roomBookingAllowed == false
        ) {
            // Booking counts as disabled only when desk booking is off and room settings exist
            // with room booking explicitly false; missing room settings let the login continue.
            sendApiFailureEvent(
                "/MobileAPI/MobileService.svc/User/LoginInformationsV2",
                params.toString(),
                "",
                "Booking disabled exception"
            )
            throw BookingDisabledException()
        } else {
            try {
                // An empty server URL gives an empty username, and because every string contains
                // the empty string, the first mismatch clause below can then never be true.
                val username = if (serverUrl.isNotEmpty()) extractUsername(serverUrl).trim() else ""
                setJwtUserName(username)
                setUser("${result.deskResults.userFirstName} ${result.deskResults.userLastName}")
                setGuid(result.deskResults.accessToken.orEmpty())
                setUName(result.deskResults.uName ?: "")
                // Renewal wins over next refresh when both flags are set; only one login event is
                // sent, and it is sent before the profile check, so a mismatch still follows a
                // success event.
                if (isRenewal) {
                    sendLoginEvent(
                        "/MobileAPI/MobileService.svc/User/LoginInformationsV2",
                        params.toString(),
                        "Session Renewed after Session Expire",
                        exception = "SessionRenewEvent"
                    )
                } else if (isNextRefresh) {
                    sendLoginEvent(
                        "/MobileAPI/MobileService.svc/User/LoginInformationsV2",
                        params.toString(),
                        "Session Renewed after Next Refresh Time",
                        exception = "SessionRenewEvent"
                    )
                } else {
                    sendLoginEvent(
                        "/MobileAPI/MobileService.svc/User/LoginInformationsV2",
                        params.toString(),
                        "Fresh Login succeeded",
                        exception = "FreshLoginEvent"
                    )
                }

                val userName = result.deskResults.uName?.trim()
                if (!userName.isNullOrEmpty()) {
                    val profileNameAndValue = formsCredentials
                    val isExistsNameAndValue = !profileNameAndValue?.userNameValue.isNullOrBlank()
                    // && binds tighter than ||, so the forms username is compared whether or not
                    // checkProfile is set. Example: reply name "abc.d" passes with forms value
                    // "abc" and throws with "xyz". The identity setters above have already run
                    // when this throws.
                    if (checkProfile && (!userName.contains(username)) ||
                        (isExistsNameAndValue && !userName.contains(profileNameAndValue?.userNameValue!!.trim()))
                    ) {
                        sendLoginEvent(
                            message = "user profile mismatched",
                            method = "loginInformation API",
                            setUname = userName,
                            exception = "ProfileMismatch"
                        )
                        throw ProfileMismatchException()
                    }
                }
                val r1 = converter.mapDeskLoginResponse(result.deskResults)
                val r2 = converter.mapLoginResponse(result.roomResults, loginParams)
                val nextRefreshTimeUTC = result.nextRefreshTimeUTC ?: ""
                val pendoEnabled = result.pendoEnabled == true
                val intuneEnabled = result.intuneEnabled == true
                // Missing numeric fields become Int.MIN_VALUE and missing strings become empty.
                val userId = result.userID ?: Int.MIN_VALUE
                val accessLevel = result.accessLevel ?: Int.MIN_VALUE
                // The nudge defaults to on and only an explicit false disables it, whereas Pendo,
                // Intune and norteVex need an explicit true and AI booking needs exactly 1.
                val nudgeBookingToSetInOffice = result.mandateBookingToSetInOffice != false
                val teamMaxAllowedMembers = result.teamMaxAllowedMembers ?: Int.MIN_VALUE
                val norteVexEnabled = result.norteVexEnabled == true
                val userEmail = result.userEmail ?: ""
                val userPin = result.userPin ?: ""
                val isAIBookNowEnableForUser = result.aiBookingEnabledForUser == 1

                return Model.NTuple11(
                    r1,
                    r2,
                    nextRefreshTimeUTC,
                    intuneEnabled,
                    PendosInfo(
                        userId,
                        accessLevel,
                        pendoEnabled
                    ),
                    nudgeBookingToSetInOffice,
                    teamMaxAllowedMembers,
                    norteVexEnabled,
                    userEmail,
                    userPin,
                    isAIBookNowEnableForUser
                )
            } catch (t: Throwable) {
                // A null cause is reported as the text "null". A profile mismatch is reported here
                // as a second event and rethrown as a new ProfileMismatchException instance, while
                // every other failure is wrapped with the original kept as its cause.
                sendApiFailureEvent(
                    "/MobileAPI/MobileService.svc/User/LoginInformationsV2",
                    params.toString(),
                    t.cause.toString(),
                    t.message.toString()
                )
                if (t is ProfileMismatchException) {
                    throw ProfileMismatchException()
                }
                throw InvalidServerResponseException("Failed to parse server information reply", t)
            }
        }
    }
}
