/*
 * Exception for a booking that already exists, always built without message or cause.
 */
package com.ixrania.condeco.domain

class BookingAlreadyExistsException: Exception()
