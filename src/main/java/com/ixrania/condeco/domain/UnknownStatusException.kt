/*
 * Exception subclass with no message or cause, so its type alone identifies it.
 */
package com.ixrania.condeco.domain

class UnknownStatusException : Exception()
