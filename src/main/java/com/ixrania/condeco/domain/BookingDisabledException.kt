/*
 * Exception for disabled booking, always built without message or cause.
 */
package com.ixrania.condeco.domain

class BookingDisabledException: Exception()
