package app.api

import app.model.RoomBooking
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import java.util.Date

/** The device's store of the user's room bookings (RoomBookingRepository keeps them in Realm). */
interface BookingApi {
    fun saveRoomBookings(bookings: Collection<RoomBooking>): Completable
    fun saveRoomBooking(booking: RoomBooking): Observable<*>
    fun clearBookings(): Completable
    fun getBookingsBetween(start: Date, end: Date): Observable<List<RoomBooking?>>
}
