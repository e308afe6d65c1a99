/*
 * Turns an opened Realm into a live stream. It starts an asynchronous range query, hands the
 * results, listener and realm to the cancellable, and only then attaches the listener to the
 * results.
 */
package app.booking

import app.model.NorteVexRecords
import com.ixrania.condeco.storage.realm.DBRNorteVexRecords
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm
import io.realm.RealmResults
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * The stored team days from startDate to endDate, again on every change, read as
 * DateQueryEmitter reads the team days from one date.
 */
class BookingResultMapper(
    private val startDate: Date,
    private val endDate: Date,
    private val owner: TeamRepository
) : Function<Realm, Observable<List<NorteVexRecords>>> {

    /**
     * The stream is created as Observable<Any> and cast to the declared list type, a cast the
     * compiler cannot check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(realm: Realm): Observable<List<NorteVexRecords>> = Observable.create<Any> { emitter ->
        val listener = ObserverRealmListener(emitter, 6)
        val results: Ref.ObjectRef<RealmResults<DBRNorteVexRecords>?> = Ref.ObjectRef()
        val query = realm.where(DBRNorteVexRecords::class.java)
        // Grouped as one clause. Both bounds are inclusive, so a record dated exactly endDate is
        // kept.
        query.beginGroup()
        query.greaterThanOrEqualTo("norteVexDate", startDate)
        query.lessThanOrEqualTo("norteVexDate", endDate)
        query.endGroup()
        results.element = query.findAllAsync()
        emitter.setCancellable(RealmResultsCancellable(results, owner, listener, realm, 8))
        results.element?.addChangeListener(listener)
    } as Observable<List<NorteVexRecords>>
}
