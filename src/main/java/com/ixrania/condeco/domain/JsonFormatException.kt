/*
 * Exception for a JSON format problem, always built without message or cause.
 */
package com.ixrania.condeco.domain

class JsonFormatException : Exception()
