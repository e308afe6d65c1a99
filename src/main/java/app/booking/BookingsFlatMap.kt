package app.booking

import app.model.RoomBooking
import com.ixrania.condeco.storage.realm.DBRoomBooking
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import java.util.Date

/**
 * The stored room bookings that start or end between [start] and [end] (both inclusive), as
 * domain bookings, like BookingQuery for desk bookings: found again whenever the stored bookings
 * change. It closes the Realm it is given when the subscription ends.
 */
class BookingsFlatMap(
    val start: Date,
    val end: Date,
    val repository: RoomBookingRepository
) : Function<Realm, Observable<List<RoomBooking?>>> {

    override fun apply(realm: Realm): Observable<List<RoomBooking?>> = Observable.create { emitter ->
        val bookings = realm.where(DBRoomBooking::class.java)
            .beginGroup()
            .greaterThanOrEqualTo("timeFromUtc", start)
            .lessThanOrEqualTo("timeFromUtc", end)
            .or()
            .greaterThanOrEqualTo("timeToUtc", start)
            .lessThanOrEqualTo("timeToUtc", end)
            .endGroup()
            .findAllAsync()
        val listener = RealmChangeListener<RealmResults<DBRoomBooking>> { found ->
            emitter.onNext(found.map { repository.toDomainBooking(repository, it) })
        }
        emitter.setCancellable { bookings.removeChangeListener(listener); realm.close() }
        bookings.addChangeListener(listener)
    }
}
