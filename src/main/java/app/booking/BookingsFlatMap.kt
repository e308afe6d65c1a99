package app.booking

import app.model.RoomBooking
import com.ixrania.condeco.storage.realm.DBRoomBooking
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm
import java.util.Date

/**
 * The stored room bookings that start or end between [start] and [end] (both inclusive), as
 * domain bookings, like BookingQuery for desk bookings. It closes the Realm it is given.
 */
class BookingsFlatMap(
    val start: Date,
    val end: Date,
    val repository: RoomBookingRepository
) : Function<Realm, Observable<List<RoomBooking?>>> {

    override fun apply(realm: Realm): Observable<List<RoomBooking?>> = realm.use {
        val bookings = realm.where(DBRoomBooking::class.java)
            .beginGroup()
            .greaterThanOrEqualTo("timeFromUtc", start)
            .lessThanOrEqualTo("timeFromUtc", end)
            .or()
            .greaterThanOrEqualTo("timeToUtc", start)
            .lessThanOrEqualTo("timeToUtc", end)
            .endGroup()
            .findAll()
            .map { repository.toDomainBooking(repository, it) }
        Observable.just(bookings)
    }
}
