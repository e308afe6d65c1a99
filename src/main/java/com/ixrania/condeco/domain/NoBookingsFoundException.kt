package com.ixrania.condeco.domain

/**
 * A geofence check-in found no booking to check in to.
 */
class NoBookingsFoundException(message: String? = null) : Exception(message)
