/*
 * Mutable holder that pairs a client id and URL with string parameters, typed as JsonAuthInfo.
 */
package com.ixrania.condeco.remote.okhttp3

data class JsonSSOAuthInfo(
        var clientId: String,
        var url: String,
        var parameters: Map<String, String>
) : JsonAuthInfo
