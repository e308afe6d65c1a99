/*
 * Exception for a group restriction; the message may be null.
 */
package com.ixrania.condeco.domain

class GroupRestrictionException(message: String?) : Exception(message)
