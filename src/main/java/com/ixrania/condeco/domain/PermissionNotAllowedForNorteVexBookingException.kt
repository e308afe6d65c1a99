/*
 * An Exception subclass that carries only the given message string.
 */
package com.ixrania.condeco.domain

class PermissionNotAllowedForNorteVexBookingException(message: String) : Exception(message)
