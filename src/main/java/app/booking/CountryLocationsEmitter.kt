/*
 * Serves two entry points over one set of Any-typed fields: as an Observable source it queries
 * DBRLocation rows whose country.id equals countryId and feeds changes to an
 * ObserverRealmListener, and as an a_2 its execute casts the same fields to h_2 and j_2. Each path
 * casts its fields, so a ClassCastException follows if the other pair was passed.
 */
package app.booking

import com.ixrania.condeco.storage.realm.DBRLocation
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.realm.Realm
import io.realm.RealmResults
import kotlin.jvm.internal.Ref
import o2.j_2
import t2.d_2
import t2.h_2
import v2.a_2

internal class CountryLocationsEmitter(
    private val countryId: Int,
    private val owner: Any,
    private val realm: Any,
) : ObservableOnSubscribe<Any>, a_2 {

    override fun execute(): Any? {
        val target = realm as h_2
        val event = this.owner as j_2
        // For example, countryId 4 is forwarded as 5.
        val attempt = countryId + 1
        (target.d as d_2).a(event, attempt, false)
        return null
    }

    override fun subscribe(observerEmitter: ObservableEmitter<Any>) {
        val locationsRealm = realm as Realm
        val repository = owner as TeamRepository

        val observer = ObserverRealmListener(observerEmitter, 5)
        // The mutable holder lets the cancellable built below read the results assigned to it
        // afterwards.
        val realmObject = Ref.ObjectRef<RealmResults<DBRLocation>?>()

        val query = locationsRealm.where(DBRLocation::class.java).apply {
            e("country.id", countryId)
        }
        realmObject.element = query.h()
        observerEmitter.setCancellable(
            RealmResultsCancellable(
                realmObject,
                repository,
                observer,
                locationsRealm,
                7
            )
        )
        realmObject.element?.e(observer)
    }

}
