package com.ixrania.condeco.domain

/**
 * Carries only a message; no cause is attached to it.
 */
class SessionExpiredException(message: String) : Exception(message)
