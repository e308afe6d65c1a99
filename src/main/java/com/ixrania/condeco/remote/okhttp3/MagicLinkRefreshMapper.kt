/*
 * Reads the auth key refresh interval in seconds from a send-magic-link reply and emits it as a
 * one-item Single.
 */
package com.ixrania.condeco.remote.okhttp3

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

object MagicLinkRefreshMapper : Function<JsonSendMagicLinkResponse, Single<Int>> {
    @Throws(Exception::class)
    override fun apply(sendMagicLinkResponse: JsonSendMagicLinkResponse): Single<Int> {
        return Single.just(sendMagicLinkResponse.authKeyRefreshSecs)
    }
}
