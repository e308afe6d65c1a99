/*
 * Deletes all profile section rows held in the given results, inside a write transaction.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmResults

class DeleteSectionsAction(
    private val dbrBooking: RealmResults<DBRProfileSections>
) : () -> Any {

    override fun invoke() {
        dbrBooking.deleteAllFromRealm()
    }
}
