/*
 * Exception for reaching the limit for a month; the message may be null.
 */
package com.ixrania.condeco.domain

class LimitForMonthReachedException(message: String?) : Exception(message)
