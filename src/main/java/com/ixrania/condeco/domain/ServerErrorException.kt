package com.ixrania.condeco.domain

/**
 * The server answered with an error; code is the server's error code where the caller knows it.
 */
class ServerErrorException(message: String?, val code: Int = 0, cause: Throwable? = null) : Exception(message, cause) {
    constructor(message: String?, cause: Throwable?) : this(message, 0, cause)
}
