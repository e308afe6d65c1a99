package com.ixrania.condeco.domain

/**
 * A request to the server timed out.
 */
class NetworkRequestTimeout(message: String? = null) : Exception(message)
