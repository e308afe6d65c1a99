/*
 * Exception for a fully booked case; the message may be null.
 */
package com.ixrania.condeco.domain

class FullyBookedException(message: String?) : Exception(message)
