/*
 * Streams every stored record of one Realm class to an Rx emitter through an unfiltered
 * asynchronous query: kind 0 reads colleagues, kind 1 countries, and any other kind team records.
 * Each branch starts findAllAsync and registers a RealmResultsCancellable holding the results
 * holder, owner, listener and realm. Only after that does it attach the listener.
 */
package app.booking

import com.ixrania.condeco.storage.realm.DBRColleague
import com.ixrania.condeco.storage.realm.DBRCountry
import com.ixrania.condeco.storage.realm.DBRTeamRecords

import io.reactivex.rxjava3.core.ObservableEmitter

import io.reactivex.rxjava3.core.ObservableOnSubscribe

import io.realm.Realm
import io.realm.RealmResults

import kotlin.jvm.internal.Ref

class RecordEmitter(
    val kind: Int,
    val owner: TeamRepository,
    val realm: Realm
) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (kind) {
            0 -> {
                val results: Ref.ObjectRef<RealmResults<DBRColleague>?> = Ref.ObjectRef()
                results.element = realm.where(DBRColleague::class.java).findAllAsync()
                // with makes the new listener the receiver, so this inside the block is the
                // listener, not the emitter.
                with(ObserverRealmListener(emitter, 0)) {
                    emitter.setCancellable(RealmResultsCancellable(results, owner, this, realm, 2))
                    results.element?.addChangeListener(this)
                }
            }
            1 -> {
                val results: Ref.ObjectRef<RealmResults<DBRCountry>?> = Ref.ObjectRef()
                results.element = realm.where(DBRCountry::class.java).findAllAsync()
                with(ObserverRealmListener(emitter, 1)) {
                    emitter.setCancellable(RealmResultsCancellable(results, owner, this, realm, 3))
                    results.element?.addChangeListener(this)
                }
            }
            else -> {
                // Unlike the other branches, this listener is also given owner, and it is built
                // before the query starts.
                with(RealmResultsListener(emitter, owner, 0)) {
                    val results: Ref.ObjectRef<RealmResults<DBRTeamRecords>?> = Ref.ObjectRef()
                    results.element = realm.where(DBRTeamRecords::class.java).findAllAsync()
                    emitter.setCancellable(RealmResultsCancellable(results, owner, this, realm, 9))
                    results.element?.addChangeListener(this)
                }
            }
        }
    }
}
