/*
 * Exception subclass with no message or cause, so only its type identifies it.
 */
package com.ixrania.condeco.domain

class SignOutException : Exception()
