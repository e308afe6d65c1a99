/*
 * Checks the error code of a device-register response: zero yields a completed Completable, known
 * codes throw session-expired or invalid-parameter exceptions, and any other code throws a server
 * error.
 */
package com.ixrania.condeco.remote.okhttp3

import com.ixrania.condeco.domain.InvalidParamException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SessionExpiredException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

object DeviceRegisterErrorMapper : Function<Any, Any> {

    override fun apply(t: Any): Any {
        val resp = t as JsonDeviceRegisterResponse

        // Codes -131 and 202 both count as an expired session, with the message built by
        // formatServerError from the response error.
        return when (resp.error.errorCode) {
            -131, 202 -> throw SessionExpiredException(
                formatServerError(
                    "Server failed to send team day accept/decline",
                    resp.error
                )
            )

            // Codes 603 and 800 both map to InvalidParamException, and a null description gives an
            // empty message.
            603 -> throw InvalidParamException(resp.error.errorDescription ?: "")

            800 -> throw InvalidParamException(resp.error.errorDescription ?: "")

            0 -> Completable.complete()

            else -> throw ServerErrorException(
                formatServerError(
                    "Server failed to send invite to team day accept/decline",
                    resp.error
                )
            )
        }
    }
}
