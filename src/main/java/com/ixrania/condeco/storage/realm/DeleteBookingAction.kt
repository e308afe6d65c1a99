/*
 * Deletes one stored booking, after which the object is invalid and must not be read.
 */
package com.ixrania.condeco.storage.realm

class DeleteBookingAction(
    private val dbrBooking: DBRBooking
) : () -> Any {

    override fun invoke() {
        return dbrBooking.deleteFromRealm()
    }
}
