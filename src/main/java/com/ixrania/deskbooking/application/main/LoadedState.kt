package com.ixrania.deskbooking.application.main

/**
 * What BookingResultMapper builds from loaded bookings: the bookings of a day or of the user.
 */
sealed interface LoadedState
