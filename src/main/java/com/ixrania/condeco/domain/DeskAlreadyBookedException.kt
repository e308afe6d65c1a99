/*
 * Exception for a desk already being booked; its message must be non-null.
 */
package com.ixrania.condeco.domain

class DeskAlreadyBookedException(message: String) : Exception(message)
