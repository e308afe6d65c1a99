/*
 * Copies the app and API versions from the system info reply into SystemInfo, converting its auth
 * details.
 */
package com.ixrania.condeco.remote.okhttp3

import app.model.AuthInfo
import app.model.SsoAuthInfo
import app.model.SystemInfo
import app.security.PackageSignatureVerifier

import io.reactivex.rxjava3.functions.Function

object SystemInfoMapper : Function<JsonSystemInfo, SystemInfo> {
    override fun apply(jsonSystemInfo: JsonSystemInfo): SystemInfo {
        val version = jsonSystemInfo.appVersion
        val apiVersion = jsonSystemInfo.apiVersion
        val authInfo = jsonSystemInfo.authInfo
        // Only SSO auth info keeps its client id, URL and parameters; any other value, including
        // null, yields a new PackageSignatureVerifier.
        val ssoAuthInfo: AuthInfo = if (authInfo is JsonSSOAuthInfo) {
            SsoAuthInfo(
                authInfo.clientId,
                authInfo.url,
                authInfo.parameters
            )
        } else {
            PackageSignatureVerifier()
        }
        // A null passwordless setting counts as disabled.
        val passwordlessEnabled = jsonSystemInfo.passwordlessAuthEnabled == true
        return SystemInfo(
            version,
            apiVersion,
            ssoAuthInfo,
            passwordlessEnabled
        )
    }
}
