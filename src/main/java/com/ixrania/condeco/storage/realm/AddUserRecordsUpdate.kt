/*
 * Updates an existing record's attendance type, source and time span in place, storing the type by
 * ordinal again. The user id and record id are left unchanged.
 */
package com.ixrania.condeco.storage.realm

import model.UserOfficeRecord

class AddUserRecordsUpdate(
    private val userRecords: DBRUserOfficeRecords,
    private val userOfficeRecords: UserOfficeRecord

) : () -> Any {

    override fun invoke() {
        userRecords.apply {
            attendanceType = userOfficeRecords.attendanceType.ordinal
            source = userOfficeRecords.source
            startDateTime = userOfficeRecords.startDateTime
            endDateTime = userOfficeRecords.endDateTime
        }
    }
}
