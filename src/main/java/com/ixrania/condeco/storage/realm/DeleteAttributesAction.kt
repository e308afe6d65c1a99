/*
 * Deletes every searchable attribute row in the given results, and it needs an open write
 * transaction.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmResults

class DeleteAttributesAction(
    private val dbrBooking: RealmResults<DBRSearchableAttributes>
) : () -> Any {

    override fun invoke() {
        dbrBooking.deleteAllFromRealm()
    }
}
