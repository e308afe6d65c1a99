/*
 * Refreshes an existing booking row in place through the repository's fillBooking. A managed row
 * needs an open write transaction.
 */
package com.ixrania.condeco.storage.realm

import app.model.Booking
import data.AndroidRealmRepository

class AddBookingsUpdate(
    private val repository: AndroidRealmRepository,
    private val dbrBooking: DBRBooking,
    private val booking: Booking

) : () -> Any {

    override fun invoke() {
        repository.fillBooking(dbrBooking, booking)
    }
}
