package com.ixrania.condeco.domain

/**
 * Carries only a message; no cause is attached to it. [code] is the server's error code where
 * the caller has one (0 where it has none).
 */
class SessionExpiredException(message: String, val code: Int = 0) : Exception(message)
