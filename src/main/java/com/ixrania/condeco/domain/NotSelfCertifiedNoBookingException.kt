package com.ixrania.condeco.domain

/**
 * A geofence check-in found the user not self-certified and with no booking to check in to.
 */
class NotSelfCertifiedNoBookingException(message: String? = null) : Exception(message)
