/*
 * Exception for a colleague's desk already being booked; its message must be non-null.
 */
package com.ixrania.condeco.domain

class ColleagueDeskAlreadyBookedException(message: String): Exception(message)
