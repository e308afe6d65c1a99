/*
 * Deletes every pre-selectable attribute row in the given results, and it requires an open write
 * transaction.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmResults

class DeletePreSelectedAttributesAction(
    private val dbrBooking: RealmResults<DBRPreSelectableAttributes>
) : () -> Any {

    override fun invoke() {
        dbrBooking.deleteAllFromRealm()
    }
}
