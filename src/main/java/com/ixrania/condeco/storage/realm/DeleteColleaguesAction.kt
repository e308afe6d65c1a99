/*
 * Deletes all colleague rows held in the given results, and it must be called inside a write
 * transaction.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmResults

class DeleteColleaguesAction(
    private val dbrColleague: RealmResults<DBRColleague>
) : () -> Any {

    override fun invoke() {
        dbrColleague.deleteAllFromRealm()
    }
}
