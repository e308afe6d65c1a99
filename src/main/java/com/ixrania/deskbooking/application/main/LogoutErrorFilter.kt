package com.ixrania.deskbooking.application.main

import com.ixrania.condeco.domain.NoNetworkException
import com.ixrania.condeco.domain.ServerErrorException
import com.ixrania.condeco.domain.SessionExpiredException
import io.reactivex.rxjava3.functions.Predicate
import java.net.SocketTimeoutException
import retrofit2.HttpException

/**
 * The remote sign-out failures after which the local data is still cleared: no network, a timeout,
 * a server or HTTP error, or a session that has already expired.
 */
object LogoutErrorFilter : Predicate<Throwable> {
    override fun test(error: Throwable): Boolean =
        error is NoNetworkException || error is SocketTimeoutException || error is ServerErrorException ||
            error is HttpException || error is SessionExpiredException
}
