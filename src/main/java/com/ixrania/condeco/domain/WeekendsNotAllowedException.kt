/*
 * Exception subclass that carries only a nullable message, passed straight to Exception.
 */
package com.ixrania.condeco.domain

class WeekendsNotAllowedException(msg: String?) : Exception(msg)
