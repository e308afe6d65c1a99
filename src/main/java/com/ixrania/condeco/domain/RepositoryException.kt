/*
 * Wraps an underlying Exception as its cause, together with a message string.
 */
package com.ixrania.condeco.domain

class RepositoryException(message: String, cause: Exception) : Exception(message, cause)
