/*
 * Exception for reaching the limit for a week; the message may be null.
 */
package com.ixrania.condeco.domain

class LimitForWeekReachedException(message: String?) : Exception(message)
