/*
 * Turns a device registration response into its installation id, or throws a domain exception
 * chosen by the response's error code.
 */
package com.ixrania.condeco.remote.okhttp3

import com.ixrania.condeco.domain.InvalidParamException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SessionExpiredException
import io.reactivex.rxjava3.functions.Function

object DeviceRegisterMapper : Function<JsonDeviceRegisterResponse, String> {
    override fun apply(response: JsonDeviceRegisterResponse): String {
        // Code 0 returns the installation id, or an empty string when it is null; -131 and 202
        // mean an expired session.
        return when (response.error.errorCode) {
            0 -> response.installationId ?: ""
            -131, 202 -> throw SessionExpiredException(formatServerError(
                "Server failed to send team day accept/decline", response.error
            ))
            800, 603 -> throw InvalidParamException(response.error.errorDescription ?: "", 0)
            else -> throw ServerErrorException(formatServerError(
                "Server failed to send invite to team day accept/decline", response.error
            ))
        }
    }
}
