/*
 * Creates and inserts a stored booking from a domain Booking. It copies the booking's times and
 * desk, plus the ids of its floor, group, workspace type, location and country.
 */
package com.ixrania.condeco.storage.realm

import io.realm.Realm
import app.model.Booking
import data.AndroidRealmRepository

class AddBookingsNew(
    private val realm: Realm,
    private val booking: Booking,
    private val repository: AndroidRealmRepository

) : () -> Any {

    override fun invoke() {
        val dbrBooking = DBRBooking().apply {
            id = booking.id
            // New rows always start as not checked in.
            checkedIn = false
            bookingStart = booking.start
            bookingEnd = booking.end
            deskId = booking.deskId
            deskName = booking.deskName

            // ids of the booked floor and its parents
            floorId = booking.floor.id
            groupId = booking.floor.group.id
            locationId = booking.floor.group.wsType.location.id
            countryId = booking.floor.group.wsType.location.country.id
            wsTypeId = booking.floor.group.wsType.id
        }
        // This is called before insert, because insert copies the current state of the unmanaged
        // object.
        repository.fillBooking(dbrBooking, booking)

        realm.insert(dbrBooking)
    }
}
