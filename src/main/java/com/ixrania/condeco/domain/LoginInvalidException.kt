/*
 * Declares an exception type for an invalid login, carrying no message or cause.
 */
package com.ixrania.condeco.domain

class LoginInvalidException : Exception()
