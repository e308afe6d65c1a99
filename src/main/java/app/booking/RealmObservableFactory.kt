/*
 * For each Realm received, creates an Observable backed by a RealmQueryEmitter with type 0, which
 * selects the DBRGroup query.
 */
package app.booking

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

class RealmObservableFactory(
    val countryId: Int,
    val locationId: Int,
    val owner: TeamRepository
) : Function<Realm, Any> {
    override fun apply(t: Realm): Any {
        return Observable.create(
            RealmQueryEmitter(
                t, countryId, locationId, owner, 0,
            )
        )
    }
}
