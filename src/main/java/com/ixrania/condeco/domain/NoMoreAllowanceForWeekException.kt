package com.ixrania.condeco.domain

/**
 * The user has used up the bookings allowed in the week.
 */
class NoMoreAllowanceForWeekException(message: String?) : Exception(message)
