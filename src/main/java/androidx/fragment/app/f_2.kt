package androidx.fragment.app

import app.booking.RealmResultsCancellable
import app.booking.RealmResultsListener
import app.booking.RealmResultsNotify
import app.booking.RoomBookingRepository
import com.ixrania.condeco.storage.realm.DBRLocation
import com.ixrania.condeco.storage.realm.DBRoomBooking
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * Live Realm queries that emit on every change until disposed, then detach and close the Realm.
 * kind 2: the stored room bookings that start or end between [first] and [second] (dates), mapped
 * by the RoomBookingRepository [owner]; kind 3: the location with country id [first] and location
 * id [second] (ids as text).
 */
class f_2(
    private val kind: Int,
    private val realm: Any,
    private val first: Any,
    private val second: Any,
    private val owner: Any
) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val realm = realm as Realm
        when (kind) {
            2 -> {
                val repository = owner as RoomBookingRepository
                val results = Ref.ObjectRef<RealmResults<DBRoomBooking>?>()
                results.element = realm.where(DBRoomBooking::class.java)
                    .beginGroup()
                    .greaterThanOrEqualTo("timeFromUtc", first as Date)
                    .lessThanOrEqualTo("timeFromUtc", second as Date)
                    .or()
                    .greaterThanOrEqualTo("timeToUtc", first)
                    .lessThanOrEqualTo("timeToUtc", second)
                    .endGroup()
                    .findAllAsync()
                val listener = RealmResultsListener(emitter, repository, 1)
                emitter.setCancellable(RealmResultsCancellable(results, repository, listener, realm, 13))
                results.element?.addChangeListener(listener)
            }
            else -> {
                val results = Ref.ObjectRef<RealmResults<DBRLocation>?>()
                results.element = realm.where(DBRLocation::class.java)
                    .e("country.id", (first as String).toInt())
                    .e("id", (second as String).toInt())
                    .findAllAsync()
                // Emits the location once it is loaded and each time it changes; nothing while
                // no such location is stored.
                val listener = RealmChangeListener<RealmResults<DBRLocation>> { found ->
                    if (found.isLoaded && !found.isEmpty()) emitter.onNext(found.first()!!)
                }
                val found = results.element
                emitter.setCancellable { found?.let { RealmResultsNotify(it, listener, realm, 14).run() } }
                found?.addChangeListener(listener)
            }
        }
    }
}
