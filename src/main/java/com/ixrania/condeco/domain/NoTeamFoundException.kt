package com.ixrania.condeco.domain

/**
 * The server knows no team with the requested id.
 */
class NoTeamFoundException(message: String? = null) : Exception(message)
