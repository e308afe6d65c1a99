/*
 * Converts a stream failure into a replacement error Observable, in the shape RxJava operators
 * such as onErrorResumeNext take. Retrofit 401 and 404 responses become Condeco domain exceptions,
 * and every other error, HTTP or not, is re-emitted unchanged.
 */
package com.ixrania.condeco.remote.okhttp3

import com.ixrania.condeco.domain.InvalidServerResponseException
import com.ixrania.condeco.domain.SessionExpiredException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import retrofit2.HttpException

/**
 * Map HTTP errors to Condeco ones if possible.
 */
object HttpErrorMapper : Function<Throwable, Observable<out Any>> {

    /**
     * Map HTTP errors to Condeco ones if possible.
     */
    override fun apply(error: Throwable): Observable<out Any> {
        error.message

        if (error is HttpException) {
            // Only the status code decides, and the response body is never read, so a 401 always
            // becomes SessionExpiredException.
            return when(val statusCode = error.code()) {
                HTTP_UNAUTHORIZED -> Observable.error(SessionExpiredException("Session has expired."))
                HTTP_NOT_FOUND -> Observable.error(InvalidServerResponseException("Called endpoint does not exist."))
                else -> Observable.error(error)
            }
        }

        return Observable.error(error)
    }

}
