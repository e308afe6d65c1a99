/*
 * Both build the same text, e.g. "Failed, Code - 605,  Expired"; a null description leaves nothing
 * after the two spaces.
 */
package com.ixrania.condeco.remote.okhttp3

internal fun formatServerError(message: String, jsonError: JsonServerError): String =
    "$message, Code - ${jsonError.errorCode},  ${jsonError.errorDescription.orEmpty()}"

internal fun formatError(message: String, jsonError: JsonError): String =
    "$message, Code - ${jsonError.errorCode},  ${jsonError.errorDescription.orEmpty()}"
