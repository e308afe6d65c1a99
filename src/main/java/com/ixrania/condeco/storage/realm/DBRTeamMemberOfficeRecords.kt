/*
 * Realm object for one user's office attendance record: location, start time, source and record
 * id.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmObject
import java.util.Date

/**
 * When built without arguments, startDateTime holds the time the object was constructed.
 */
open class DBRTeamMemberOfficeRecords(
    // Default attendance type value taken from AttendanceType
    var attendanceType: Int = 1,
    var firstName: String = "",
    var lastName: String = "",
    var locationId: Int = 0,
    var locationName: String = "",
    var source: Int = 0,
    var startDateTime: Date = Date(),
    var userId: Int = 0,
    var userOfficeRecordId: Int = 0
) : RealmObject()
