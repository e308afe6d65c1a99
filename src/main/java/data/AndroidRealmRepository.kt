package data

import app.model.Booking
import com.ixrania.condeco.storage.realm.DBRBooking

/**
 * The Realm side of the bookings: fills a stored booking from the domain booking for the
 * AddBooking*New and AddBooking*Update actions.
 */
class AndroidRealmRepository {

    /**
     * Sets the key and every field that the insert actions leave out. The key joins id, start date,
     * end date and desk id, so an update finds the same row and a moved booking gets a new one.
     */
    fun fillBooking(dbrBooking: DBRBooking, booking: Booking) {
        dbrBooking.apply {
            bId = booking.id.toString() + booking.startDate + booking.endDate + booking.deskId
            bookingType = booking.type.ordinal
            status = booking.status.ordinal
            bookingStartDate = booking.startDate
            bookingEndDate = booking.endDate
            deskType = booking.deskWSType.ordinal
            floorName = booking.floorName
            locationName = booking.locationName
            groupName = booking.groupName
            wsTypeName = booking.wsTypeName
            bookMultipleDesk = booking.bookMultipleDesk
            booking.userExtra?.let {
                additionalUserID = it.userId.toString()
                additionalUserName = it.fullName
            }
        }
    }
}
