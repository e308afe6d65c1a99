/*
 * Exception subclass that passes its required message straight to the Exception constructor.
 */
package com.ixrania.condeco.domain

class FirebaseTokenException(message: String) : Exception(message)
