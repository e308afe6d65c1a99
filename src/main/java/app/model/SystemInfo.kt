/*
 * Groups the app and API versions with auth info and a password-less flag.
 */
package app.model

data class SystemInfo(
        val appVersion: String,
        val apiVersion: String,
        val authInfo: AuthInfo,
        val passwordLessAuth: Boolean
)
