/*
 * Moshi model of a global settings JSON object; each @Json name gives the key it reads, so a
 * renamed Kotlin property keeps the wire format.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * CallResponse fills error; the Ping OAuth fields are nullable, so JSON null leaves them null.
 */
data class JsonGlobalSettings(
    @Json(name = "CallResponse")
    val error: JsonError,
    @Json(name = "ConnectionType")
    val connectionType: String,
    @Json(name = "AuthenticationMode")
    val authenticationMode: String,
    @Json(name = "PingOAuthURL")
    val pingOAuthUrl: String?,
    @Json(name = "PingOAuthClientID")
    val pingOAuthClientId: String?,
    @Json(name = "PingOAuthIdpAdapterID")
    val pingOAuthIdpAdapterId: String?,
    @Json(name = "PingOAuthScopes")
    val pingOAuthScopes: String?,
    @Json(name = "PingAdapterID")
    val pingAdapterId: String?
)
