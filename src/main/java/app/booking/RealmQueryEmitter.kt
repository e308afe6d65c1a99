/*
 * Emits live Realm query results for one location through RxJava. Type 0 queries DBRGroup rows by
 * wsType.location's country id and id, and any other type queries DBRWsType rows by location's
 * country id and id. Each branch builds an ObserverRealmListener, keeps the results in a Ref
 * holder shared with a RealmResultsCancellable registered on the emitter, and then attaches the
 * listener to those results.
 */
package app.booking

import com.ixrania.condeco.storage.realm.DBRGroup
import com.ixrania.condeco.storage.realm.DBRWsType
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.realm.Realm
import io.realm.RealmResults
import kotlin.jvm.internal.Ref

class RealmQueryEmitter(
    private val realm: Realm,
    val countryId: Int,
    val locationId: Int,
    val owner: TeamRepository,
    val type: Int,
) : ObservableOnSubscribe<Any> {
    override fun subscribe(observerEmitter: ObservableEmitter<Any>) {
        // Only 0 selects groups; 1, 2 or any other value selects workspace types.
        when (type) {
            0 -> {
                val observer = ObserverRealmListener(observerEmitter, 4)
                val realmObject = Ref.ObjectRef<RealmResults<DBRGroup>?>()

                val query = realm.where(
                    DBRGroup::class.java
                ).apply {
                    e("wsType.location.country.id", countryId)
                    e("wsType.location.id", locationId)
                    c()
                }
                with(realmObject) { element = query.h() }
                // The cancellable is registered before the listener is attached, and it reads the
                // holder filled on the line above, so both work on the same results object.
                observerEmitter.setCancellable(
                    RealmResultsCancellable(
                        realmObject, owner, observer, realm, 6
                    )
                )
                realmObject.element?.e(observer)
            }
            else -> {
                val observer = ObserverRealmListener(observerEmitter, 9)
                val realmObject = Ref.ObjectRef<RealmResults<DBRWsType>?>()

                val query = realm.where(
                    DBRWsType::class.java
                ).apply {
                    e("location.country.id", countryId)
                    e("location.id", locationId)
                }
                with(realmObject) { element = query.h() }
                observerEmitter.setCancellable(
                    RealmResultsCancellable(
                        realmObject, owner, observer, realm, 12
                    )
                )
                realmObject.element?.e(observer)
            }
        }
    }

}
