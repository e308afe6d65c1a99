package com.ixrania.condeco.domain.model

/**
 * Whether the user has checked in to a booking.
 */
enum class CheckInStatus { NotCheckedIn, CheckedIn }
