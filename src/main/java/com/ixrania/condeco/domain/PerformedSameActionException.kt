/*
 * An Exception subclass that carries only the given message string.
 */
package com.ixrania.condeco.domain

class PerformedSameActionException(s: String) : Exception(s)
