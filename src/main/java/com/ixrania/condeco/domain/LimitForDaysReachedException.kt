/*
 * Exception for reaching the limit for days; the message may be null.
 */
package com.ixrania.condeco.domain

class LimitForDaysReachedException(message: String?) : Exception(message)
