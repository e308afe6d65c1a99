/*
 * A Realm row for one invitee holding the name, invitation status, and host and current-user
 * flags.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmObject

/**
 * A new record starts with invitationStatus 2 unless a status is passed in.
 */
open class DBRInviteeRecord(
    open var firstName: String = "",
    open var lastName: String = "",
    open var invitationStatus: Int = 2,
    open var norteVexId: Int = 0,
    open var userId: Int = 0,
    open var isTeamHost: Boolean = false,
    open var isCurrentUser: Boolean = false
) : RealmObject()
