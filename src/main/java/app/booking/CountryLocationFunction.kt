/*
 * Builds the flatMap step that LocationRepository.observeLocation applies to each Realm, turning
 * it into an Observable of DBRLocation for the given string country and location ids.
 */
package app.booking

import com.ixrania.condeco.storage.realm.DBRLocation
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

class CountryLocationFunction(
        val countryId: String,
        val locationId: String,
        val repository: LocationRepository) : Function<Realm, Observable<DBRLocation>> {

    override fun apply(realm: Realm): Observable<DBRLocation> {
        return Observable.create(androidx.fragment.app.f_2(3, realm, countryId, locationId, repository)) as Observable<DBRLocation>
    }
}
