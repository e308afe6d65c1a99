/*
 * Applied to a Realm, builds queries from a batch of items chosen by mode. Mode 0 builds one
 * DBRBooking query per Booking, 1 one DBRNorteVexRecords query per record, 2 one DBFloor query per
 * Floor2, and any other mode builds one DBRoomBooking query over all ids. Results go to a
 * RealmTask with a fixed code. items is consumed as it is read.
 */
package app.booking

import app.model.Booking
import app.model.Floor2
import app.model.NorteVexRecords
import app.storage.RealmTransactions
import com.ixrania.condeco.domain.RepositoryException
import com.ixrania.condeco.storage.realm.DBFloor
import com.ixrania.condeco.storage.realm.DBRBooking
import com.ixrania.condeco.storage.realm.DBRNorteVexRecords
import com.ixrania.condeco.storage.realm.DBRoomBooking
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

/**
 * Runs Realm writes for a batch of items; [mode] selects the kind of item and the write.
 */
class RealmBatchWriter(
    val items: Iterator<*>,
    val mode: Int
) : Function<Any, Any> {

    /**
     * Consumes the remaining elements of items, so a second call on the same instance does
     * nothing. Mode 0 expects Booking, 1 NorteVexRecords, and any other value Floor2; a mismatched
     * element throws ClassCastException.
     */
    fun write(realm: Realm) {
        when (mode) {
            0 -> { // Bookings
                // One Realm serves the whole loop and is closed by use once, after the last item
                // or after an exception.
                realm.use { r ->
                    while (items.hasNext()) {
                        val booking = items.next() as Booking
                        val results = r.where(DBRBooking::class.java)
                        // Each booking's query is built from its id, start date and end date, and
                        // its results get RealmTask mode 4 in a separate execute call.
                        results.e("id", booking.id)
                        results.f("bookingStartDate", booking.startDate)
                        results.f("bookingEndDate", booking.endDate)
                        val realmResults = results.g()
                        RealmTransactions.execute(r, RealmTask(realmResults, 4))
                    }
                }
            }
            1 -> { // Team day records
                realm.use { r ->
                    while (items.hasNext()) {
                        val tdr = items.next() as NorteVexRecords
                        val results = r.where(DBRNorteVexRecords::class.java)
                        results.e("norteVexId", tdr.norteVexId)
                        val date = tdr.norteVexDate
                        // equality filter on norteVexDate, matched through the schema's key path mapping
                        val baseRealm = results.a
                        baseRealm.n()
                        val keyPathMapping = baseRealm.w().e
                        val value = io.realm.X_2.g(date)
                        results.b.d(keyPathMapping, "norteVexDate", value)
                        val realmResults = results.g()
                        RealmTransactions.execute(r, RealmTask(realmResults, 11))
                    }
                }
            }
            else -> { // Floors
                // Through apply this branch is reached only with mode 2; calling write directly
                // with any mode other than 0 or 1 also lands here.
                realm.use { r ->
                    while (items.hasNext()) {
                        val floor = items.next() as Floor2
                        val results = r.where(DBFloor::class.java)
                        // The query combines the floor's id with the ids of its wsType, that
                        // type's location and the location's country.
                        val workspaceType = floor.wsType
                        results.f("id", floor.id)
                        val location = workspaceType.location
                        results.f("wsType.id", workspaceType.id)
                        results.f("wsType.location.id", location.id)
                        results.f("wsType.location.id", location.id)
                        results.f("wsType.location.country.id", location.country.id)
                        val realmResults = results.g()
                        val transaction = RealmTask(realmResults, 4)
                        // Unlike modes 0 and 1, the task runs inline. On an exception, b() runs
                        // only when z() is true, then a RepositoryException is thrown, which ends
                        // the loop and leaves later floors unread in items.
                        r.a()
                        try {
                            transaction.call()
                            r.r()
                        } catch (e: Exception) {
                            if (r.z()) {
                                r.b()
                            }
                            throw RepositoryException(e.message ?: "Realm transaction failed.", e)
                        }
                    }
                }
            }
        }
    }

    override fun apply(t: Any): Any {
        // Modes 0 to 2 delegate to write and yield Unit, while every other mode yields the room
        // booking results, so the result type depends on mode.
        return when (mode) {
            0, 1, 2 -> {
                write(t as Realm)
                Unit
            }
            else -> { // Room bookings matching any of the given ids
                val realm = t as Realm
                realm.use { r ->
                    val query = r.where(DBRoomBooking::class.java)
                    // next() is called before any hasNext() check, so items must hold at least one
                    // id. With ids 4 and 9 the query gets id 4, then o(), then id 9.
                    query.e("id", items.next() as Int?)
                    while (items.hasNext()) {
                        query.o()
                        query.e("id", items.next() as Int?)
                    }
                    val realmResults = query.g()
                    val transaction = RealmTask(realmResults, 7)
                    r.a()
                    try {
                        transaction.call()
                        r.r()
                    } catch (e: Exception) {
                        if (r.z()) {
                            r.b()
                        }
                        throw RepositoryException(e.message ?: "Realm transaction failed.", e)
                    }
                    realmResults
                }
            }
        }
    }
}
