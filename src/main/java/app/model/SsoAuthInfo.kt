/*
 * Holds the client id, URL and parameters used for single sign-on.
 */
package app.model

data class SsoAuthInfo(val clientId: String, val ssoUrl: String, val parameters: Map<*, *>) : AuthInfo
