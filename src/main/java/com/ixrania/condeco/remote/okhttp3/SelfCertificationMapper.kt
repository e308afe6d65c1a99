package com.ixrania.condeco.remote.okhttp3

import app.model.SelfCertificationData
import com.ixrania.condeco.domain.ServerErrorException
import io.reactivex.rxjava3.functions.Function

/**
 * The location's self-certification texts from the server's answer; an answer that carries an
 * error code fails with ServerErrorException.
 */
object SelfCertificationMapper : Function<JsonSelfCertificationResponse, Any> {

    override fun apply(response: JsonSelfCertificationResponse): Any {
        if (response.error.errorCode != 100) {
            throw ServerErrorException(response.error.errorDescription, response.error.errorCode)
        }
        return SelfCertificationData(response.selfCertificationContent ?: "", response.selfCertificationDisagreeContent ?: "")
    }
}
