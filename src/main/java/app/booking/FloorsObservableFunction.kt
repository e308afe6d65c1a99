/*
 * Builds the flatMap step that turns a Realm into a live stream of DBRFloor results for a country,
 * location and group, using RealmChangeObservable in mode 0.
 */
package app.booking

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmResults

class FloorsObservableFunction(
        val countryId: Int,
        val locationId: Int,
        val groupId: Int,
        val repository: TeamRepository) : Function<Realm, Observable<RealmResults<out RealmModel>>> {

    override fun apply(realm: Realm): Observable<RealmResults<out RealmModel>> {
        return Observable.create(RealmChangeObservable(realm, countryId, locationId, groupId, repository, 0)) as Observable<RealmResults<out RealmModel>>
    }
}
