/*
 * Turns an opened Realm into a live stream of desks. The change listener maps each delivered
 * result set to domain desks and emits it. The cancellable gets the results, listener and realm
 * before the listener is attached.
 */
package app.booking

import com.ixrania.condeco.domain.NorteVexDesk
import com.ixrania.condeco.domain.NorteVexDeskStatus
import com.ixrania.condeco.storage.realm.DBRNorteVexReservedDesk
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import kotlin.jvm.internal.Ref

/**
 * The stored team-day desks, again on every change, copied out of Realm as the reverse of
 * TeamRepository.toDbNorteVexReservedDesk (the status is stored as its ordinal).
 */
class BookingTypes(private val owner: TeamRepository) : Function<Realm, Observable<List<NorteVexDesk>>> {

    override fun apply(realm: Realm): Observable<List<NorteVexDesk>> = Observable.create { emitter ->
        val listener = RealmChangeListener<RealmResults<DBRNorteVexReservedDesk>> { desks ->
            val statuses = NorteVexDeskStatus.entries
            emitter.onNext(desks.map {
                // A stored ordinal outside the status entries falls back to None instead of
                // throwing: with four statuses, a stored 4 yields None.
                NorteVexDesk(it.deskId, statuses.getOrElse(it.deskStatus) { NorteVexDeskStatus.None }, it.deskName,
                    it.userId, it.firstName, it.lastName)
            })
        }
        val results: Ref.ObjectRef<RealmResults<DBRNorteVexReservedDesk>?> = Ref.ObjectRef()
        // There is no filter, so every stored desk is read; the listener fires once the
        // asynchronous query has loaded.
        results.element = realm.where(DBRNorteVexReservedDesk::class.java).findAllAsync()
        emitter.setCancellable(RealmResultsCancellable(results, owner, listener, realm, 12))
        results.element?.addChangeListener(listener)
    }
}
