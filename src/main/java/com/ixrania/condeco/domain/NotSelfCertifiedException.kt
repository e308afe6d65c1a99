package com.ixrania.condeco.domain

/**
 * The booking needs a self-certification that the user has not submitted.
 */
class NotSelfCertifiedException(message: String?) : Exception(message)
