/*
 * Retrofit calls to the OAuth2 token endpoint, both posting form-encoded fields to the same path.
 */
package com.ixrania.condeco.sso

import com.ixrania.condeco.remote.okhttp3.JsonSSOTokenRenew
import com.ixrania.condeco.remote.okhttp3.JsonSSOTokens
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SSOApi {

    /**
     * Swaps an authorization code for tokens; the caller supplies grantType.
     */
    @FormUrlEncoded
    @POST("/as/token.oauth2")
    fun swapTokens(
        @Field("client_id") clientId: String,
        @Field("grant_type") grantType: String,
        @Field("code") code: String,
        @Field("redirect_uri") redirectUri: String
    ): Single<JsonSSOTokens>

    /**
     * The refresh_token field is filled from the parameter named code, and no client_id is sent.
     */
    @FormUrlEncoded
    @POST("/as/token.oauth2")
    fun renewTokens(
        @Field("grant_type") grantType: String,
        @Field("refresh_token") code: String
        ): Single<JsonSSOTokenRenew>
}
