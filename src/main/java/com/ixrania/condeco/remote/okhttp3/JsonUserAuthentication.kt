/*
 * Holds a login request body that Moshi writes as JSON, with each @Json name giving the key for
 * its property.
 */
package com.ixrania.condeco.remote.okhttp3

import com.squareup.moshi.Json

/**
 * ConnectionType, CallingFrom and IsFromMobile are sent as plain integers, and the class gives
 * them no further meaning.
 */
data class JsonUserAuthentication(
        @Json(name = "UserName") val userName: String,
        @Json(name = "Password") val password: String,
        @Json(name = "ConnectionType") val connectionType: Int,
        @Json(name = "CallingFrom") val callingFrom: Int,
        @Json(name = "IsFromMobile") val isFromMobile: Int) {
}
