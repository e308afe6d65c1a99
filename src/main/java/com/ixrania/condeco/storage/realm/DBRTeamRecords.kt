/*
 * Realm object for a team, with its id, name, default-team flag and its members as a RealmList of
 * DBRTeamMember.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmList
import io.realm.RealmObject

open class DBRTeamRecords(
    var teamId: Int = 0,
    var isDefaultTeam: Boolean = false,
    var teamName: String = "",
    var teamMembers: RealmList<DBRTeamMember> = RealmList()
) : RealmObject()
