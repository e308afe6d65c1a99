/*
 * Retrofit interface with one JSON POST that sends the FCM config body plus a code query
 * parameter; its Completable carries no response data.
 */
package com.ixrania.condeco.remote.okhttp3

import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface FirebaseRemoteApi {

    @Headers("Content-Type: application/json")
    @POST("api/RegisterFcmTokenSilent")
    fun registerFirBaseToken(
        @Query("code") code: String,
        @Body requestFcmRemoteConfig: JsonRequestFcmRemoteConfig
    ): Completable
}
