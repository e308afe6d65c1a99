/*
 * As an error mapper, turns HTTP 401 failures into SessionExpiredException and passes every other
 * error through unchanged.
 */
package com.ixrania.condeco.remote.okhttp3

import com.ixrania.condeco.domain.SessionExpiredException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import retrofit2.HttpException

object UnauthorisedMapper : Function<Throwable, Single<Any>> {
    override fun apply(throwable: Throwable): Single<Any> {
        // The returned Single always fails; only the error it carries changes.
        return if (throwable is HttpException && throwable.code() == 401) {
            Single.error(SessionExpiredException("Not authorised to return data", 0))
        } else {
            Single.error(throwable)
        }
    }
}
