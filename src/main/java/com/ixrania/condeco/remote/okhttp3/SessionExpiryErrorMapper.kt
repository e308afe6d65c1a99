/*
 * Turns an error into a failed Single: an HTTP 401 becomes a SessionExpiredException, and any
 * other HTTP status or other throwable is passed on unchanged.
 */
package com.ixrania.condeco.remote.okhttp3

import com.ixrania.condeco.domain.SessionExpiredException

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import retrofit2.HttpException

internal object SessionExpiryErrorMapper : Function<Throwable, Single<*>> {

    override fun apply(t: Throwable): Single<*> {
        // Every branch returns Single.error, so this mapper never recovers the stream.
        return when (t) {
            is HttpException -> when (t.code()) {
                //invalid or expired token from server
                401 -> Single.error<Any>(SessionExpiredException("Not authorised to get self certification content for specified location"))
                else -> Single.error<Any>(t)
            }
            else -> Single.error<Any>(t)
        }
    }

}
