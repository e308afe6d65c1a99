package com.ixrania.condeco.domain

/**
 * The server's answer could not be read or lacked what the call needs.
 */
class InvalidServerResponseException(message: String?, cause: Throwable? = null) : Exception(message, cause)
