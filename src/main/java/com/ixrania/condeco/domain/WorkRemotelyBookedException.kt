/*
 * Exception subclass that requires a non-null message, passed straight to Exception.
 */
package com.ixrania.condeco.domain

class WorkRemotelyBookedException(message: String) : Exception(message)
