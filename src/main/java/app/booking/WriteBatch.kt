package app.booking

import app.model.Booking
import app.model.NorteVexRecords
import com.ixrania.condeco.domain.RepositoryException
import com.ixrania.condeco.storage.realm.DBRBooking
import com.ixrania.condeco.storage.realm.DBRNorteVexRecords
import com.ixrania.condeco.storage.realm.DBRoomBooking
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

/**
 * Deletes the stored rows of the entries that remain in the iterator, in one transaction: kind 0
 * bookings (keyed as RealmRecordWriter writes them), kind 1 team day records, any other kind room
 * bookings by id. The realm is closed afterwards.
 */
class WriteBatch(private val entries: Iterator<*>, private val kind: Int) : Function<Realm, Any> {
    override fun apply(realm: Realm): Any = realm.use {
        it.beginTransaction()
        try {
            var deleted = 0
            for (entry in entries) {
                val rows = when (kind) {
                    0 -> (entry as Booking).let { booking ->
                        it.where(DBRBooking::class.java)
                            .equalTo("bId", booking.id.toString() + booking.startDate + booking.endDate + booking.deskId).findAll()
                    }
                    1 -> it.where(DBRNorteVexRecords::class.java).equalTo("norteVexId", (entry as NorteVexRecords).norteVexId).findAll()
                    else -> it.where(DBRoomBooking::class.java).equalTo("id", entry as Int).findAll()
                }
                deleted += rows.size
                rows.deleteAllFromRealm()
            }
            it.commitTransaction()
            deleted
        } catch (ex: Exception) {
            if (it.isInTransaction) {
                it.cancelTransaction()
            }
            throw RepositoryException(ex.message ?: "Realm transaction failed.", ex)
        }
    }
}
