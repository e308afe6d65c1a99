/*
 * Exception for a date outside business hours; the message may be null.
 */
package com.ixrania.condeco.domain

class DateFallOutsideOfBusinessHourException(message: String?) : Exception(message)
