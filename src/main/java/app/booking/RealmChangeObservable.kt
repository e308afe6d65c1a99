/*
 * Supplies the subscribe logic for the floor and group streams. Mode 0 queries DBRFloor rows and
 * mode 1 queries DBRGroup rows, both filtered by country, location and group id. Each query runs
 * asynchronously, and an ObserverRealmListener attached to the results forwards changes to the
 * emitter. A RealmResultsCancellable registered on the emitter receives the results holder, the
 * listener and the Realm, so it has what it needs when the subscriber disposes.
 */
package app.booking

import com.ixrania.condeco.storage.realm.DBRFloor
import com.ixrania.condeco.storage.realm.DBRGroup
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmResults
import kotlin.jvm.internal.Ref

class RealmChangeObservable(
        val realm: Realm,
        val countryId: Int,
        val locationId: Int,
        val groupId: Int,
        val repository: TeamRepository,
        val mode: Int) :
        ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // Mode 0 selects the floor query, and every other value selects the group query.
        when (mode) {
            0 -> {
                val realmListener = ObserverRealmListener(emitter, 2)
                val query = realm.where(DBRFloor::class.java)
                query.equalTo("group.wsType.location.country.id", countryId)
                query.equalTo("group.wsType.location.id", locationId)
                query.equalTo("group.id", groupId)
                query.c()
                // findAllAsync returns at once with results that are not yet loaded; the change
                // listener is what reports them once loading finishes. The ObjectRef holder is
                // passed into the cancellable, so the cancellable and this method refer to the
                // same results.
                val results = Ref.ObjectRef<RealmResults<DBRFloor>?>().apply { element = query.findAllAsync() }
                // The cancellable is registered before the listener is attached.
                emitter.setCancellable(RealmResultsCancellable(results, repository, realmListener, realm, 4))
                results.element?.addChangeListener(realmListener)
            }
            else -> {
                val realmListener = ObserverRealmListener(emitter, 3)
                val query = realm.where(DBRGroup::class.java)
                query.equalTo("wsType.location.country.id", countryId)
                query.equalTo("wsType.location.id", locationId)
                // In this branch the group is matched on its own id, and no workspace type id is
                // filtered.
                query.equalTo("id", groupId)
                val results = Ref.ObjectRef<RealmResults<DBRGroup>?>().apply { element = query.findAllAsync() }
                emitter.setCancellable(RealmResultsCancellable(results, repository, realmListener, realm, 5))
                results.element?.addChangeListener(realmListener)
            }
        }
    }
}
