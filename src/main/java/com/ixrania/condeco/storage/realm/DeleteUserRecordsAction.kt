/*
 * Deletes all office-attendance record rows in the given results, and it must be called inside a
 * Realm write transaction.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmResults

class DeleteUserRecordsAction(
    private val dbRUserOfficeRecords: RealmResults<DBRUserOfficeRecords>,
) : () -> Any {

    override fun invoke() {
        dbRUserOfficeRecords.deleteAllFromRealm()
    }
}
