/*
 * Maps either side of a magic-link login call into a Single of LoginWithMagicLink for use inside
 * an Rx chain. Failures and unsuccessful responses call sendApiFailureEvent with the request text
 * before emitting an error. A successful response first stores the access, decoded and session
 * tokens. Mode 0 needs a Throwable as input and any other mode needs a
 * JsonLoginWithMagicLinkResponse, or the cast throws ClassCastException.
 */
package com.ixrania.condeco.remote.okhttp3

import analytics.sendApiFailureEvent
import analytics.setAccessToken
import analytics.setDecodedToken
import analytics.setSessionToken
import com.ixrania.condeco.domain.LoginInvalidException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Objects
import app.logging.AppLogger
import app.model.LoginWithMagicLink
import com.auth0.android.jwt.JWT
import retrofit2.HttpException

// Mode 0 maps a login error, any other mode maps the login response.
class LoginWithMagicLinkMapper(
    val request: JsonLoginWithMagicLink,
    val mode: Int
) : Function<Any, Any> {
    override fun apply(input: Any): Any {
        return when (mode) {
            0 -> {
                val throwable = input as Throwable
                AppLogger.log(logInfo = Objects.toString(throwable), tag = "LoginWithMagicLink")
                when (throwable) {
                    is HttpException -> if (throwable.code() == 400) {
                        sendApiFailureEvent( "/MobileAPI/MobileService.svc/User/LoginWithMagicLink",
                            request.toString(), "${throwable.code()}", throwable.message.toString())
                        Single.error<LoginWithMagicLink>(LoginInvalidException())
                    } else {
                        sendApiFailureEvent("/MobileAPI/MobileService.svc/User/LoginWithMagicLink",
                            request.toString(), throwable.cause.toString(), throwable.message.toString())
                        Single.error<LoginWithMagicLink>(throwable)
                    }
                    else -> {
                        sendApiFailureEvent("/MobileAPI/MobileService.svc/User/LoginWithMagicLink",
                            request.toString(), throwable.cause.toString(), throwable.message.toString())
                        Single.error<LoginWithMagicLink>(throwable)
                    }
                }
            }
            else -> {
                val response = input as JsonLoginWithMagicLinkResponse
                if (response.success) {
                    setAccessToken(response.token)
                    // JWT parses the token, so a malformed token throws here, after the access
                    // token has already been set.
                    setDecodedToken(JWT(response.token))
                    setSessionToken(response.sessionToken)
                    Single.just(LoginWithMagicLink(response.token, response.sessionToken))
                } else {
                    // A response whose success is false is reported with empty code and message
                    // fields.
                    sendApiFailureEvent("/MobileAPI/MobileService.svc/User/LoginWithMagicLink",
                        request.toString(), "", "")
                    Single.error<LoginWithMagicLink>(LoginInvalidException())
                }
            }
        }
    }
}
