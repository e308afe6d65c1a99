/*
 * Realm object for a team member: user id, name, email, attendance type, location name and a flag
 * that hides desk and work status.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmObject

open class DBRTeamMember(
    var userId: Int = 0,
    var firstName: String = "",
    var lastName: String = "",
    var email: String = "",
    var attendanceType: Int = 0,
    var locationName: String = "",
    var isHideDeskAndWorkStatus: Boolean = false
) : RealmObject()
