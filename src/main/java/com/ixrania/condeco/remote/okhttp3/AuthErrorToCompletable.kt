/*
 * Converts a Throwable into a failed Completable: an HTTP 401 becomes a SessionExpiredException,
 * and any other error is passed through unchanged.
 */
package com.ixrania.condeco.remote.okhttp3

import com.ixrania.condeco.domain.SessionExpiredException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import retrofit2.HttpException

object AuthErrorToCompletable : Function<Any, Any> {

    override fun apply(t: Any): Any {
        // A non-Throwable input fails here with a ClassCastException.
        val error = t as Throwable
        return when {
            error is HttpException -> when {
                error.code() == 401 -> Completable.error(SessionExpiredException("Not authorised to return data"))
                else -> Completable.error(error)
            }
            else -> Completable.error(error)
        }
    }

}
