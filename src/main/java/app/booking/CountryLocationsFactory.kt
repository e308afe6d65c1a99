/*
 * For each Realm received, creates an Observable whose subscription runs a CountryLocationsEmitter
 * for the stored countryId and owner.
 */
package app.booking

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

class CountryLocationsFactory(private val countryId: Int, val owner: TeamRepository) :
    Function<Realm, Any> {
    override fun apply(realm: Realm): Any {
        return Observable.create(CountryLocationsEmitter(countryId, owner, realm))
    }
}
