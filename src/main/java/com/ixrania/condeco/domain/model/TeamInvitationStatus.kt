package com.ixrania.condeco.domain.model

/**
 * An invitee's answer to a team day; stored and sent as the ordinal (pending, accepted, declined).
 */
enum class TeamInvitationStatus { NotResponded, Accepted, Declined }
