package com.ixrania.condeco.domain

/**
 * The user's teams have no members to plan a team day with.
 */
class NoTeamMemberAddedException(message: String? = null) : Exception(message)
