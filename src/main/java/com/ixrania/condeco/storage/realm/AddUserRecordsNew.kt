/*
 * Inserts a new office-attendance record for a user with its record id, source, time span and
 * attendance type, inside a write transaction.
 */
package com.ixrania.condeco.storage.realm

import io.realm.Realm
import model.UserOfficeRecord

class AddUserRecordsNew(private val realm: Realm, private val userOfficeRecords: UserOfficeRecord

) : () -> Any {

    override fun invoke() {
        DBRUserOfficeRecords().apply {
            userId = userOfficeRecords.userId
            source = userOfficeRecords.source
            startDateTime = userOfficeRecords.startDateTime
            endDateTime = userOfficeRecords.endDateTime
            // The attendance type is stored as the enum ordinal, so the enum's constant order must
            // stay fixed for stored rows to keep their meaning.
            attendanceType = userOfficeRecords.attendanceType.ordinal
            userOfficeRecordId = userOfficeRecords.userOfficeRecordId
        }.run {
            realm.insert(this)
        }
    }
}
