package com.ixrania.condeco.domain

/**
 * The device has no network connection, so the request was not sent.
 */
class NoNetworkException(message: String? = null) : Exception(message)
