package com.ixrania.condeco.domain

/**
 * Kotlin callers holding a String? must use the two-argument constructor below.
 */
class InvalidParamException : Exception {
    constructor(message: String) : super(message)

    // The int argument is ignored and the message is not null-checked.
    @Suppress("UNUSED_PARAMETER")
    constructor(message: String?, flags: Int) : super(message)
}
