/*
 * Builds the flatMap step that turns a Realm into a live stream for a country, location and group,
 * using RealmChangeObservable in mode 1, which queries DBRGroup rows.
 */
package app.booking

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm
import com.ixrania.condeco.domain.Floor

class GroupsObservableFunction(
        val countryId: Int,
        val locationId: Int,
        val groupId: Int,
        val repository: TeamRepository) : Function<Realm, Observable<List<Floor>>> {

    override fun apply(realm: Realm): Observable<List<Floor>> {
        return Observable.create(RealmChangeObservable(realm, countryId, locationId, groupId, repository, 1)) as Observable<List<Floor>>
    }
}
