/*
 * Checks a combined login response and turns it into an eleven-value tuple. The desk part must
 * carry error code 100, the room part must report success, and at least one of desk or room
 * booking must be allowed. After that, the user's identity values are stored for analytics and a
 * login event is sent, chosen by the renewal flags. The server's profile name is then checked
 * against the login credentials. Finally the desk and room results go through the data source's
 * mapping, with the stored map passed to the room mapping, and missing response fields get
 * defaults.
 */
package com.ixrania.condeco.remote.okhttp3

import analytics.sendApiFailureEvent
import analytics.sendLoginEvent
import analytics.setAccessToken
import analytics.setGuid
import analytics.setJwtUserName
import analytics.setTokenExpiry
import analytics.setUName
import analytics.setUser
import app.model.LoginInfo
import app.model.LoginInfo2
import app.model.PendosInfo

import com.ixrania.condeco.domain.BookingDisabledException
import com.ixrania.condeco.domain.InvalidServerResponseException
import com.ixrania.condeco.domain.Model
import com.ixrania.condeco.domain.ProfileMismatchException
import com.ixrania.condeco.domain.ServerErrorException

import io.reactivex.rxjava3.functions.Function


internal class SessionTokenParser (private val userName: String,
                                   private val ssoLogin: Boolean,
                                   private val sessionRenewal: Boolean,
                                   private val refreshDue : Boolean,
                                   private val converter: CondecoRemoteDataSource
) : Function<Pair<JsonLoginInfoV2Response, Map<String, String?>>, Model.NTuple11<LoginInfo2, LoginInfo, String, Boolean, PendosInfo, Boolean, Int, Boolean, String, String, Boolean>> {

    override fun apply(p: Pair<JsonLoginInfoV2Response, Map<String, String?>>): Model.NTuple11<LoginInfo2, LoginInfo, String, Boolean, PendosInfo, Boolean, Int, Boolean, String, String, Boolean> {
        val response = p.first

        // Only error code 100 counts as success for the desk part; any other code is reported and
        // stops the parse before the room part is checked.
        when (response.deskResults.error.errorCode) {
            100 -> {
                //success
            }
            else -> {
                sendApiFailureEvent(
                    api = "/mobileapi/MobileService.svc/User/GetSessionTokenV2",
                    params = userName,
                    errorCode = response.deskResults.error.errorCode.toString(),
                    errorDescription = response.deskResults.error.errorDescription.toString()
                )
                // This is thrown before the try block, so it reaches the caller as a
                // ServerErrorException and is not wrapped below.
                throw ServerErrorException(
                    formatError(
                        "Server failed to return session token",
                        response.deskResults.error
                    )
                )
            }
        }

        if (response.roomResults.success) {
            //success
        } else {
            sendApiFailureEvent(
                api = "/mobileapi/MobileService.svc/User/GetSessionTokenV2",
                params = userName,
                errorCode = response.roomResults.error.errorCode.toString(),
                errorDescription = response.roomResults.error.errorDescription.toString()
            )
            // A null description gives an empty message.
            throw ServerErrorException(response.roomResults.error.errorDescription ?: "")
        }
        // Booking counts as disabled only when desks are not allowed and the room settings say
        // false outright; null room settings or a null flag let the login through.
        if (!response.deskResults.systemSettings.deskBookingAllowed && response.roomResults.systemSettings?.roomBookingAllowed == false) {
            throw BookingDisabledException()
        }
        try {
            // SSO logins get the name from extractUsername, trimmed, and other logins from
            // extractEmail; the profile check below uses this value.
            val jwtUserName:String = if(ssoLogin){
                extractUsername(userName).trim()
            }else{
                extractEmail(userName)
            }
            setJwtUserName(jwtUserName)
            setUser(response.deskResults.userFirstName + " " + response.deskResults.userLastName)
            // A null access token or uName is stored as an empty string.
            setGuid(response.deskResults.accessToken ?: "")
            setAccessToken(userName)
            setTokenExpiry(extractTokenSubject(userName))
            setUName(response.deskResults.uName ?: "")
            // sessionRenewal wins over refreshDue, and the login is reported as fresh only when
            // both are false.
            if (sessionRenewal) {
                sendLoginEvent(
                    api = "/mobileapi/MobileService.svc/User/GetSessionTokenV2",
                    params = userName,
                    name = "Session Renewed after Session Expire",
                    eventName = "SessionRenewEvent"
                )
            } else if (refreshDue) {
                sendLoginEvent(
                    api = "/mobileapi/MobileService.svc/User/GetSessionTokenV2",
                    params = userName,
                    name = "Session Renewed after Next Refresh Time",
                    eventName = "SessionRenewEvent"
                )
            } else {
                sendLoginEvent(
                    api = "/mobileapi/MobileService.svc/User/GetSessionTokenV2",
                    params = userName,
                    name = "Fresh Login succeeded",
                    eventName = "FreshLoginEvent"
                )
            }
            //Check for User Profile Match -Start Block
            var serverUserProfile = ""
            var loginCredentialProfile = ""
            // The profile check runs only when the server sends a uName that is not blank after
            // trimming.
            if(response.deskResults.uName!=null){
                serverUserProfile = response.deskResults.uName.trim()
                if(serverUserProfile.isNotEmpty()){
                    loginCredentialProfile = extractEmail(userName).trim()
                    if (ssoLogin && !serverUserProfile.equals(jwtUserName, ignoreCase = true)) {
                        sendLoginEvent(
                            name = "user profile mismatched",
                            eventName = "ProfileMismatch",
                            setUname = serverUserProfile,
                            flowType = "getSSOToken API"
                        )
                        throw ProfileMismatchException()
                    }else if(loginCredentialProfile.isNotEmpty() && !serverUserProfile.equals(loginCredentialProfile, ignoreCase = true)){
                        sendLoginEvent(
                            name = "user profile mismatched",
                            eventName = "ProfileMismatch",
                            setUname = serverUserProfile,
                            flowType = "getSSOToken API"
                        )
                        throw ProfileMismatchException()
                    }

                }
            }
            //Check for User Profile Match- End Block
            val deskInfo = converter.mapDeskLoginResponse(response.deskResults)
            // This cast is unchecked under erasure, so any null values in the stored map reach the
            // room mapping as they are.
            val roomInfo = converter.mapLoginResponse(response.roomResults, p.second as Map<String, String>)
            val nextRefreshTimeUTC = response.nextRefreshTimeUTC ?: ""
            // Missing flags default to false, except mandateBookingToSetInOffice, which defaults
            // to true. Missing numbers become Int.MIN_VALUE and missing strings become empty.
            val intuneEnabled = response.intuneEnabled == true
            val pendosInfo = PendosInfo(
                response.userID ?: Int.MIN_VALUE,
                response.accessLevel ?: Int.MIN_VALUE,
                response.pendoEnabled == true
            )
            val isMandateBookingToSetInOffice = response.mandateBookingToSetInOffice != false
            val teamMaxAllowedMembers = response.teamMaxAllowedMembers ?: Int.MIN_VALUE
            val norteVexEnabled = response.norteVexEnabled == true
            val userEmail = response.userEmail ?: ""
            val userPin = response.userPin ?: ""
            // AI booking is on only for the value 1; null or any other number gives false.
            val isAIBookingEnabled = response.aiBookingEnabledForUser == 1
            return Model.NTuple11(
                deskInfo,
                roomInfo,
                nextRefreshTimeUTC,
                intuneEnabled,
                pendosInfo,
                isMandateBookingToSetInOffice,
                teamMaxAllowedMembers,
                norteVexEnabled,
                userEmail,
                userPin,
                isAIBookingEnabled
            )
        } catch (e: Throwable) {
            // Any failure inside the try, including ones from the mappings or the analytics
            // setters, is reported with its cause and message.
            sendApiFailureEvent(
                api = "/mobileapi/MobileService.svc/User/GetSessionTokenV2",
                params = userName,
                errorCode = e.cause.toString(),
                errorDescription = e.message.toString()
            )
            // A profile mismatch is thrown again as a new ProfileMismatchException so callers can
            // tell it apart. Every other error is wrapped as an InvalidServerResponseException
            // that keeps the original as its cause.
            if(e is ProfileMismatchException){
                throw ProfileMismatchException()
            }else{
                throw InvalidServerResponseException(
                    "Failed to parse server information reply",
                    e
                )
            }

        }
    }
}
