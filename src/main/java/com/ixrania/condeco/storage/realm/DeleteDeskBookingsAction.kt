/*
 * Deletes all booking rows in the given results, and it must run inside a Realm write transaction.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmResults

class DeleteDeskBookingsAction(
    private val dbRBookings: RealmResults<DBRBooking>,
) : () -> Any {

    override fun invoke() {
        dbRBookings.deleteAllFromRealm()
    }
}
