/*
 * Defines a Realm-stored record, unique per recordID, that ties a user and a location to a start
 * time and holds a list of linked team-member records.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * The class is open and every field has a default because Realm subclasses models and needs a
 * no-argument constructor.
 */
open class DBRUserOfficeRecords(
    @PrimaryKey var recordID: String = "",
    var attendanceType: Int = 1,
    var source: Int = 0,
    var startDateTime: Date = Date(),
    var startDate: String = "",
    var userId: Int = 0,
    var locationId: Int = 0,
    var locationName: String = "",
    var teamMemberOfficeRecords: RealmList<DBRTeamMemberOfficeRecords> = RealmList(),
    var myTeamSize: Int = 0
) : RealmObject()
