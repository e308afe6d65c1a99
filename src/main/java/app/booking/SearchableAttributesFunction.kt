/*
 * Turns each Realm into an Observable created from RealmResultsObservable in mode 0, passing the
 * repository and the Realm.
 */
package app.booking

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

class SearchableAttributesFunction(val repository: TeamRepository) :
    Function<Realm, Observable<*>> {
    override fun apply(realm: Realm): Observable<*> {
        return Observable.create(RealmResultsObservable(0, repository, realm))
    }
}
