/*
 * Turns an authentication reply into an RxJava Single rather than a plain value. Login result 2
 * with a non-blank token clears the stored access token and expiry, saves the token as the guid
 * and emits it. Result 0 fails with AccountSuspendedException, and other results, a blank token or
 * a missing result fail with LoginInvalidException.
 */
package com.ixrania.condeco.remote.okhttp3

import analytics.setAccessToken
import analytics.setGuid
import analytics.setTokenExpiry
import com.ixrania.condeco.domain.AccountSuspendedException
import com.ixrania.condeco.domain.LoginInvalidException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal object AuthenticateUserMapper : Function<Any, Any> {
    override fun apply(response: Any): Any {
        response as JsonAuthenticateUserSecureResponse
        return response.result?.let {
            when (it.loginResult) {
                0 -> Single.error<String>(AccountSuspendedException())
                2 ->
                    if (it.token.isNullOrBlank().not()) {
                        // reset stored access token and expiry
                        setAccessToken("")
                        setTokenExpiry("")

                        // The non-null assertion holds because this branch already rejected a null
                        // or blank token.
                        setGuid(it.token!!)

                        Single.just(it.token)
                    } else Single.error<String>(LoginInvalidException())
                else -> Single.error<String>(LoginInvalidException())
            }
        } ?: Single.error<String>(LoginInvalidException())
    }
}
