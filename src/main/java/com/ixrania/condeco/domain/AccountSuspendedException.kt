/*
 * Exception for a suspended account; the message defaults to null when omitted.
 */
package com.ixrania.condeco.domain

class AccountSuspendedException(message: String? = null) : Exception(message)
