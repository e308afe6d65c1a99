package com.ixrania.condeco.domain

/**
 * The user has used up the bookings allowed in the month.
 */
class NoMoreAllowanceForMonthException(message: String?) : Exception(message)
