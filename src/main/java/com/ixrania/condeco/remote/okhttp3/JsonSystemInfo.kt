/*
 * Version strings, a JsonAuthInfo and a nullable passwordlessAuthEnabled flag, keyed by property
 * names.
 */
package com.ixrania.condeco.remote.okhttp3

class JsonSystemInfo(
    val appVersion: String,
    val apiVersion: String,
    val authInfo: JsonAuthInfo,
    val passwordlessAuthEnabled: Boolean?,
)
