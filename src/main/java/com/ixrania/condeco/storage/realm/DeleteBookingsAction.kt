/*
 * Deletes all booking rows in the given results, inside a write transaction.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmResults

class DeleteBookingsAction(
    private val dbrBooking: RealmResults<DBRBooking>
) : () -> Any {

    override fun invoke() {
        dbrBooking.deleteAllFromRealm()
    }
}
